/*
 * Lets the user rate and comment on one purchased item and sends the review to the server.
 * findViewById takes the GoodsBean and the order number from the launch intent and closes the
 * screen if no goods are given. initView fills the header with the goods picture, name, summary
 * and price. onSubmitClicked collects the rating, the comment text and the anonymity box into an
 * EvaluateInfoRequestBean and sends it. On success it shows a toast, posts
 * OrderEvent.EvaluateSuccess so open EvaluateListFragment lists reload, and then finishes.
 */
package com.syvinex.cdshg.activity.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.bean.evaluate.EvaluateInfoRequestBean;
import com.syvinex.cdshg.bean.event.OrderEvent;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.net.BaseResponseBean;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.StringUtil;
import com.syvinex.cdshg.utils.ToastUtil;
import com.syvinex.cdshg.view.GoodsEvaluateLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Description :商品评价页面
 */
public class GoodsEvaluateActivity extends NBaseNetActivity {

    private static final String EXTRA_GOODS_BEAN = "GOODS_BEAN";
    private static final String EXTRA_ORDER_ID = "ORDER_ID";
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_desc)
    TextView tvProductDesc;
    @BindView(com.alroto.baseview.R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.ge_evaluate)
    GoodsEvaluateLayout geEvaluate;
    @BindView(R.id.cb_anonymity)
    CheckBox cbAnonymity;

    private GoodsBean goodsBean;
    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_evaluate;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        Intent data = getIntent();
        // Both extras are put in by the static startActivity helper, and the goods bean arrives as
        // a Serializable.
        goodsBean = (GoodsBean) data.getSerializableExtra(EXTRA_GOODS_BEAN);
        orderId = data.getStringExtra(EXTRA_ORDER_ID);
        if (goodsBean == null) {
            finish();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("评价");
        initGoodsBean(goodsBean);
    }

    private void initGoodsBean(GoodsBean bean) {
        // Glide shows the loading placeholder until the picture arrives.
        Glide.with(this).load(bean.getGoodsPic()).placeholder(R.mipmap.loading_product_item).into(ivGoodsPic);
        tvProductName.setText(bean.getGoodsName());
        tvProductDesc.setText(bean.getGoodsSummary());
        // Puts the currency sign U+00A5 in front of the price text that StringUtil.parsePrice
        // returns.
        tvProductPrice.setText(String.format("%s%s", "\u00A5", StringUtil.parsePrice(bean.getGoodsPrice())));
    }

    @OnClick(com.alroto.baseview.R.id.iv_tools_left)
    public void onBackClicked(View v) {
        onBackPressed();
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClicked(View v) {
        // Values are sent as they are: empty comment text and whatever rating GoodsEvaluateLayout
        // reports pass through unchanged.
        float evaluate = geEvaluate.getRating();
        String comment = etComment.getText().toString();
        boolean anonymity = cbAnonymity.isChecked();
        EvaluateInfoRequestBean infoBean = new EvaluateInfoRequestBean();
        infoBean.setContents(comment);
        infoBean.setIsAnonymous(anonymity);
        // The goods id is the object id, and the order number ties the review to its order.
        infoBean.setObjectType("0");
        infoBean.setObjectId(goodsBean.getGoodsId());
        infoBean.setOrderNo(orderId);
        // A new list has to be set first because getScores is appended to next. It ends up holding
        // a single entry with the rating.
        infoBean.setScores(new ArrayList<EvaluateInfoRequestBean.ScoresBean>());
        infoBean.getScores().add(new EvaluateInfoRequestBean.ScoresBean(evaluate));
        NetApiGeneratorFactory.getNetApiCenter().addComment(infoBean)
                .map(new ResponseFun<BaseResponseBean<Integer>>())
                .compose(RxHelper.<BaseResponseBean<Integer>>switchMainThread())
                .subscribe(new ShgNetApiObserver<BaseResponseBean<Integer>>(this) {
                    @Override
                    public void onSubscribeEnd(Disposable disposable) {
                        // Releases the tracked request once it ends.
                        GoodsEvaluateActivity.this.dispose(disposable);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        GoodsEvaluateActivity.this.addSubscription(disposable);
                    }

                    @Override
                    public void onNext(BaseResponseBean<Integer> value) {
                        ToastUtil.show(GoodsEvaluateActivity.this, "评价成功");
                        // Posted before finish, so subscribed list fragments reload while this
                        // screen closes.
                        EventBus.getDefault().post(new OrderEvent.EvaluateSuccess());
                        finish();
                    }
                });
    }

    /**
     * Supplies the two extras that findViewById reads; orderId is passed on to the request as
     * given.
     */
    public static void startActivity(Context context, String orderId, GoodsBean goodsBean) {
        Intent intent = new Intent(context, GoodsEvaluateActivity.class);
        intent.putExtra(EXTRA_GOODS_BEAN, goodsBean);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }
}
