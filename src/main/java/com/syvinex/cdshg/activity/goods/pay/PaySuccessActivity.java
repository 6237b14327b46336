/*
 * Shows a payment-success screen with a fixed title and a hidden back button. Its submit view
 * opens the order list. Other screens open it through startActivity.
 */
package com.syvinex.cdshg.activity.goods.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alroto.baseview.R;
import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.activity.order.OrderListActivity;
import com.syvinex.cdshg.net.NBaseNetActivity;

public class PaySuccessActivity extends NBaseNetActivity {
    @BindView(com.syvinex.cdshg.R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @Override
    public int getLayoutId() {
        return com.syvinex.cdshg.R.layout.activity_pay_success;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivToolsLeft.setVisibility(View.INVISIBLE);
        tvTitleCenter.setText("支付成功");
    }

    @OnClick(com.syvinex.cdshg.R.id.tv_submit)
    public void onSeeOrderListClicked(View v) {
        Intent mainIntent = MainActivity.obtainIntent(context, MainActivity.PAGE_CENTER);
        Intent orderListIntent = OrderListActivity.getIntent(context);
        // Both activities are started as one stack. OrderListActivity ends up on top and
        // MainActivity, opened on PAGE_CENTER, sits beneath it, so Back from the order list lands
        // on MainActivity.
        context.startActivities(new Intent[]{mainIntent, orderListIntent});
    }

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void startActivity(Context context) {
        Intent i = new Intent(context, PaySuccessActivity.class);
        context.startActivity(i);
    }
}
