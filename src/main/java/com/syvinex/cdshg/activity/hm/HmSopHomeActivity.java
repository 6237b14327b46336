/*
 * Menu screen that sets its title, handles back, and maps six tappable items to the detail viewer,
 * each opening it on a different show type. A single handler serves all six ids and chooses the
 * type by switching on the clicked view's id.
 */
package com.syvinex.cdshg.activity.hm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alroto.baseview.R;
import com.syvinex.cdshg.bean.hm.HmSopShowType;
import com.syvinex.cdshg.net.NBaseNetActivity;

public class HmSopHomeActivity extends NBaseNetActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @Override
    public int getLayoutId() {
        return com.syvinex.cdshg.R.layout.activity_hm_home;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title is set in code rather than from the layout.
        tvTitleCenter.setText("健管师SOP");
    }

    @OnClick(R.id.iv_tools_left)
    public void onBackClicked(View view) {
        onBackPressed();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HmSopHomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Item n opens the type at position n-1 of the detail viewer's page list. For example,
     * tv_show_3 passes TYPE_INSPECTION, so the viewer opens on index 2 and its title shows that
     * type's name.
     */
    @OnClick({com.syvinex.cdshg.R.id.tv_show_1, com.syvinex.cdshg.R.id.tv_show_2, com.syvinex.cdshg.R.id.tv_show_3,
            com.syvinex.cdshg.R.id.tv_show_4, com.syvinex.cdshg.R.id.tv_show_5, com.syvinex.cdshg.R.id.tv_show_6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.syvinex.cdshg.R.id.tv_show_1:
                HmShowDetalActivity.startActivity(this, HmSopShowType.TYPE_LOBBY);
                break;
            case com.syvinex.cdshg.R.id.tv_show_2:
                HmShowDetalActivity.startActivity(this, HmSopShowType.TYPE_HSS);
                break;
            case com.syvinex.cdshg.R.id.tv_show_3:
                HmShowDetalActivity.startActivity(this, HmSopShowType.TYPE_INSPECTION);
                break;
            case com.syvinex.cdshg.R.id.tv_show_4:
                HmShowDetalActivity.startActivity(this, HmSopShowType.TYPE_ONLINE_SHOP);
                break;
            case com.syvinex.cdshg.R.id.tv_show_5:
                HmShowDetalActivity.startActivity(this, HmSopShowType.TYPE_EXHIBITION_HALL);
                break;
            case com.syvinex.cdshg.R.id.tv_show_6:
                HmShowDetalActivity.startActivity(this, HmSopShowType.TYPE_PAVILION_HALL);
                break;
            // Only the six listed ids are bound to this handler, so no other id reaches the
            // switch.
            default:
                break;
        }
    }
}
