/*
 * Shows one review of a single product from one order. The product card is filled at once from the
 * GoodsBean carried in the launching Intent, and the review itself is fetched over the network by
 * goods id and order number, then drawn when it arrives. startActivity writes the order number and
 * bean as extras, and findViewById reads them into orderNo and goodsBean, which initView then
 * uses. Only the first review in the response is shown. Tapping the product image opens its
 * details page, and the left toolbar button goes back.
 */
package com.syvinex.cdshg.activity.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.goods.ProductDetailsActivity;
import com.syvinex.cdshg.bean.evaluate.EvaluateInfoBean;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFilterFun;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.StringUtil;
import com.syvinex.cdshg.utils.TimeUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品评价页
 */

public class GoodsEvaluateDetailsActivity extends NBaseNetActivity {

    /**
     * Extra keys shared by startActivity and findViewById, so both sides must use the same
     * constants.
     */
    private static final String EXTRA_ORDER_NO = "ORDER_NO";
    private static final String EXTRA_GOODS_BEAN = "GOODS_BEAN";
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_product_desc)
    TextView tvProductDesc;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_rating_desc)
    TextView tvRatingDesc;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    private String orderNo;
    private GoodsBean goodsBean;
    /**
     * Label for each whole star count from 1 to 5. initEvaluateBean looks up the rounded score
     * here, and any other count has no entry.
     */
    private static final Map<Integer, String> STARS_MAP = new HashMap<>();

    static {
        STARS_MAP.put(1, "一星");
        STARS_MAP.put(2, "二星");
        STARS_MAP.put(3, "三星");
        STARS_MAP.put(4, "四星");
        STARS_MAP.put(5, "五星");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_evaluate_details;
    }

    /**
     * The price is shown as "¥" followed by whatever StringUtil.parsePrice returns, and the
     * placeholder image stays until Glide finishes loading the picture.
     */
    private void initGoodsBean(GoodsBean goodsBean) {
        Glide.with(this).load(goodsBean.getGoodsPic())
                .placeholder(R.mipmap.loading_product_item)
                .into(ivGoodsPic);
        tvProductName.setText(goodsBean.getGoodsName());
        tvProductDesc.setText(goodsBean.getGoodsSummary());
        tvProductPrice.setText(String.format("%s%s", "¥",
                StringUtil.parsePrice(goodsBean.getGoodsPrice())));
    }

    private void initUserInfo(EvaluateInfoBean evaluateInfoBean) {
        tvUserName.setText(evaluateInfoBean.getCreatorName());
        tvUserLevel.setText(evaluateInfoBean.getLevelName());

    }

    /**
     * Only the first entry of the score list is used. If the list is null or empty, the rating bar
     * and its label keep their layout defaults.
     */
    private void initEvaluateBean(EvaluateInfoBean evaluateInfoBean) {
        initUserInfo(evaluateInfoBean);
        tvDate.setText(TimeUtils.convertTimeToSeconds(evaluateInfoBean.getCreateTime()));
        tvCommentContent.setText(evaluateInfoBean.getContents());
        List<EvaluateInfoBean.ScoresBean> scores = evaluateInfoBean.getScores();
        if (scores != null && !scores.isEmpty()) {
            float score = scores.get(0).getScore();
            // Rounding up lets any fraction reach the next star. For example, 3.2 becomes 4.0, so
            // rating is 4, the label is "四星", and since 4 is not below 4 the text is "四星好评".
            score = (float) Math.ceil(score);
            ratingBar.setRating(score);
            Integer rating = (int) score;
            String starsStr = STARS_MAP.get(rating);
            if (starsStr == null) {
                starsStr = "";
            }
            // The clamp runs after the label lookup, so a score of 0 keeps an empty star label but
            // still lands in the lowest band. The bands are 1–2 "差评", 3 "中评" and 4–5 "好评".
            if (rating < 1) rating = 1;
            if (rating <= 2)
                tvRatingDesc.setText(String.format("%s%s", starsStr, "差评"));
            else if (rating < 4)
                tvRatingDesc.setText(String.format("%s%s", starsStr, "中评"));
            else if (rating <= 5)
                tvRatingDesc.setText(String.format("%s%s", starsStr, "好评"));
        }
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra(EXTRA_ORDER_NO);
        goodsBean = (GoodsBean) intent.getSerializableExtra(EXTRA_GOODS_BEAN);
        if (TextUtils.isEmpty(orderNo) || goodsBean == null) this.finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("评价详情");
        initGoodsBean(goodsBean);
        // Indicator mode makes the bar display-only, so the user cannot change the rating shown.
        ratingBar.setIsIndicator(true);
        // Lets long review text scroll inside its own TextView.
        tvCommentContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The request passes through ResponseFun and ResponseFilterFun, is reduced to its first
        // review, and goes through the switchMainThread transformer before onNext fills the views.
        NetApiGeneratorFactory.getNetApiCenter().getCommentDetail(goodsBean.getGoodsId(), orderNo)
                .map(new ResponseFun<>())
                .map(new ResponseFilterFun<>())
                .map(new Function<List<EvaluateInfoBean>, EvaluateInfoBean>() {
                    @Override
                    public EvaluateInfoBean apply(List<EvaluateInfoBean> evaluateInfoBeans) throws Exception {
                        // On an empty list, get(0) throws, and the stream ends in an error instead
                        // of reaching onNext.
                        return evaluateInfoBeans.get(0);
                    }
                })
                .compose(RxHelper.<EvaluateInfoBean>switchMainThread())
                .subscribe(new ShgNetApiObserver<EvaluateInfoBean>(this) {
                    @Override
                    public void onSubscribeEnd(Disposable d) {
                        GoodsEvaluateDetailsActivity.this.dispose(d);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        GoodsEvaluateDetailsActivity.this.addSubscription(d);
                    }

                    @Override
                    public void onNext(EvaluateInfoBean value) {
                        initEvaluateBean(value);
                    }
                });


    }

    @OnClick({R.id.iv_tools_left})
    public void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Opens the details page for the same bean shown on this page.
     */
    @OnClick(R.id.iv_goods_pic)
    public void onGoodsClicked(View v) {
        ProductDetailsActivity.startActivity(this, goodsBean);
    }

    /**
     * Both the order number and the bean must be present, or findViewById finishes the new page at
     * once.
     */
    public static void startActivity(Context context, String orderNo, GoodsBean goodsBean) {
        Intent intent = new Intent(context, GoodsEvaluateDetailsActivity.class);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_GOODS_BEAN, goodsBean);
        context.startActivity(intent);

    }
}
