/*
 * Shows one product's detail screen. It starts from a goods object passed in the launching Intent,
 * fetches fresh details for that goods id, and fills in the name, price, summary, picture and an
 * HTML description rendered in a WebView. Once the details arrive, the fetched goods object
 * replaces the Intent's one, so the picture, add-to-cart and buy handlers then use server data.
 * The cart, add-to-cart and buy actions first send logged-out users to the login screen. A
 * cart-count helper is registered on the default EventBus in initView, recounted on every resume,
 * sent a cart-change event after a successful add, and unregistered in onDestroy.
 */
package com.syvinex.cdshg.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alroto.appbase.LogUtils;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.AccountActivity;
import com.syvinex.cdshg.activity.LoginActivity;
import com.syvinex.cdshg.activity.util.BrowsePhotoActivity;
import com.syvinex.cdshg.bean.cart.CartGoodsBean;
import com.syvinex.cdshg.bean.event.ShopCartChangeEvent;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.bean.order.OrderBean;
import com.syvinex.cdshg.bean.order.OrderIdBean;
import com.syvinex.cdshg.bean.order.OrderRequestParams;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.BaseResponseBean;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.ResponseFilterFun;
import com.syvinex.cdshg.net.rx.ResponseFun;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;
import com.syvinex.cdshg.utils.StringUtil;
import com.syvinex.cdshg.utils.ToastUtil;
import com.syvinex.cdshg.view.RateLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class ProductDetailsActivity extends NBaseNetActivity {

    /**
     * Intent extra key written by startActivity and read back in findViewById; the value is a
     * serialized GoodsBean.
     */
    private static final String EXTRA_GOODS_BEAN = "EXTRA_GOODS_BEAN";

    @BindView(com.alroto.baseview.R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(com.alroto.baseview.R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_shopping_cart_num)
    TextView tvShoppingCartNum;
    @BindView(R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_desc)
    TextView tvProductDesc;
    @BindView(R.id.tv_product_express)
    TextView tvProductExpress;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_product_detail_show)
    TextView tvProductDetailShow;
    @BindView(R.id.banner)
    RateLayout banner;
    @BindView(R.id.rl_shopping_cart)
    RelativeLayout rlShoppingCart;
    @BindView(R.id.tv_add_shopcart)
    TextView tvAddShopcart;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_bottom_money)
    TextView tvBottomMoney;
    @BindView(R.id.ll_bottom_action)
    LinearLayout llBottomAction;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Holds the Intent's goods until the detail request succeeds, then the server's version; read
     * by the picture, add-to-cart and buy handlers.
     */
    private GoodsBean goodsBean;
    private UIAddShopCartHelper uiAddShopCartHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        // Runs before initView, which reads this bean's id to request details; a launch without
        // the extra leaves it null.
        goodsBean = (GoodsBean) getIntent().getSerializableExtra(EXTRA_GOODS_BEAN);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("商品详情");

        // The helper drives the tvShoppingCartNum badge; its registration here is balanced by the
        // unregister in onDestroy.
        uiAddShopCartHelper = new UIAddShopCartHelper(this, tvShoppingCartNum);
        EventBus.getDefault().register(uiAddShopCartHelper);

        // The WebView is configured before the request goes out, so the "cd" JavaScript bridge is
        // in place before any description HTML can be loaded.
        initWebView();
        requestGoodsDetails(goodsBean.getGoodsId());
    }

    /**
     * ResponseFun and ResponseFilterFun unwrap and filter the response, the result is switched to
     * the main thread, and showGoodsBean renders it. The Disposable is passed to addSubscription
     * when the subscription starts and disposed at onSubscribeEnd.
     */
    private void requestGoodsDetails(String gid) {
        NetApiGeneratorFactory.getNetApiCenter().goodsDetails(gid)
                .map(new ResponseFun<>())
                .map(new ResponseFilterFun<>())
                .compose(RxHelper.switchMainThread())
                .subscribe(new ShgNetApiObserver<GoodsBean>(this) {
                    @Override
                    public void onSubscribeEnd(Disposable d) {
                        dispose(d);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(GoodsBean goodsBean) {
                        showGoodsBean(goodsBean);
                    }
                });
    }

    /**
     * Enables JavaScript and DOM storage, fits wide content to the screen with zoom turned off,
     * and exposes a bridge named "cd" that the injected description script calls when an image is
     * tapped.
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        //设置WebView是否启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // WebView calls JavascriptInterface methods on a background thread, so browsePhoto posts
        // to the WebView to start the photo activity on the UI thread.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void browsePhoto(final String url) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        BrowsePhotoActivity.startActivity(ProductDetailsActivity.this, url);
                    }
                });
            }
        }, "cd");
    }

    /**
     * A null result changes nothing. Otherwise the bottom action bar is made visible only here, so
     * buy and add-to-cart become reachable once details have loaded.
     */
    private void showGoodsBean(GoodsBean goodsBean) {
        if (goodsBean != null) {
            this.goodsBean = goodsBean;

            llBottomAction.setVisibility(View.VISIBLE);

            // Prefixes the yuan sign to the value from StringUtil.parsePrice; the same text fills
            // both the top and bottom price labels.
            String price = String.format("%s%s", "¥", StringUtil.parsePrice(goodsBean.getGoodsPrice()));
            tvProductName.setText(goodsBean.getGoodsName());
            tvMoney.setText(price);
            tvBottomMoney.setText(price);
            tvProductDesc.setText(goodsBean.getGoodsSummary());

            Glide.with(this)
                    .load(goodsBean.getGoodsPic())
                    .placeholder(R.mipmap.loading_product_banner)
                    .into(ivPic);

            // With a null or empty description the WebView is left without content.
            if (!TextUtils.isEmpty(goodsBean.getGoodsDesc())) {

                // The viewport tag sets the initial scale to 1 and disables user scaling.
                String head = "<meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=3, minimum-scale=1, user-scalable=no\">";
                // On page load the script sets every img to full width with automatic height, and
                // wires a tap on each one to call window.cd.browsePhoto with the image's src; the
                // bridge name matches the one registered in initWebView.
                String jsStr = "\t<script type='text/javascript'>\n" +
                        " window.onload = function(){\n" +
                        "var $img = document.getElementsByTagName('img');\n" +
                        "for(var p in  $img){\n" +
                        "         $img[p].style.width = '100%';\n" +
                        "        $img[p].style.height ='auto';\n" +
                        "$img[p].onclick=function(){\n" +
                        "\t\t\t\t\twindow.cd.browsePhoto(this.src);\n" +
                        "\t\t\t\t}" +
                        "    }\n" +
                        "}\n" +
                        "</script>";
                // The body holds the server's description markup followed by the script, with the
                // viewport tag placed before the body.
                String html = String.format("<html>%s<body>%s%s</body></html>", head, goodsBean.getGoodsDesc(), jsStr);
                LogUtils.e("SHG", html);
                // With a null base URL, relative links in the description have no page address to
                // resolve against.
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounts cart items whenever the screen returns to the foreground, so changes made on
        // the cart screen show in the badge.
        uiAddShopCartHelper.count();
    }

    @OnClick(R.id.rl_shopping_cart)
    public void onShoppingCart(View view) {
        // All three logged-in actions pass the same STATE_ORIGINAL_ROAD mode to the login screen.
        if (!UserManager.INSTANCE.isLogin()) {
            LoginActivity.startActivity(this, LoginActivity.STATE_ORIGINAL_ROAD);
        } else {
            ShopCartActivity.startActivity(this);
        }
    }

    @OnClick(R.id.iv_pic)
    public void onBrowsePic(View view) {
        // Opens the full-size viewer only when a picture URL exists.
        if (goodsBean != null && !TextUtils.isEmpty(goodsBean.getGoodsPic())) {
            BrowsePhotoActivity.startActivity(this, goodsBean.getGoodsPic());
        }
    }

    @OnClick(R.id.tv_add_shopcart)
    public void onAddShoppingCart(View view) {
        if (!UserManager.INSTANCE.isLogin()) {
            LoginActivity.startActivity(this, LoginActivity.STATE_ORIGINAL_ROAD);
        } else {
            // Adds the current goods id to the cart, with transformerData applied to the response.
            // On success it shows a toast and posts a ShopCartChangeEvent on the default EventBus,
            // where the cart helper is registered.
            NetApiGeneratorFactory.getNetApiCenter().addGoodsToCart(goodsBean.getGoodsId())
                    .compose(RxHelper.transformerData())
                    .subscribe(new ShgNetApiObserver<CartGoodsBean>(this) {
                        @Override
                        public void onSubscribeEnd(Disposable d) {
                            dispose(d);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            addSubscription(d);
                        }

                        @Override
                        public void onNext(CartGoodsBean cartGoodsBean) {
                            ToastUtil.show(ProductDetailsActivity.this, "添加购物车成功");
                            EventBus.getDefault().post(new ShopCartChangeEvent());
                        }
                    });
        }
    }

    @OnClick(R.id.tv_buy)
    public void onBuyClicked(View view) {
        if (!UserManager.INSTANCE.isLogin()) {
            LoginActivity.startActivity(this, LoginActivity.STATE_ORIGINAL_ROAD);
        } else {
            // Builds a single-item order whose product list holds one ProListBean made from the
            // current goodsBean.
            OrderRequestParams params = new OrderRequestParams();
            params.setProList(Arrays.asList(new OrderRequestParams.ProListBean(goodsBean)));

            // Chains two requests. submitOrder yields an OrderIdBean, and flatMap uses its order
            // number to fetch the full order with getOrder. Each response passes through the same
            // ResponseFun and ResponseFilterFun pair, so an error in the first step means getOrder
            // is never called. The observer is given a submitting-order message.
            NetApiGeneratorFactory.getNetApiCenter().submitOrder(params)
                    .map(new ResponseFun<>())
                    .map(new ResponseFilterFun<>())
                    .flatMap(new Function<OrderIdBean, Observable<BaseResponseBean<OrderBean>>>() {
                        @Override
                        public Observable<BaseResponseBean<OrderBean>> apply(OrderIdBean orderIdBean) throws Exception {
                            return NetApiGeneratorFactory.getNetApiCenter().getOrder(orderIdBean.getOrderNo());
                        }
                    })
                    .map(new ResponseFun<>())
                    .map(new ResponseFilterFun<>())
                    .compose(RxHelper.<OrderBean>switchMainThread())
                    .subscribe(new ShgNetApiObserver<OrderBean>(this, "提交订单...") {
                        @Override
                        public void onSubscribeEnd(Disposable d) {
                            dispose(d);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            addSubscription(d);
                        }

                        @Override
                        public void onNext(OrderBean orderBean) {
                            // Hands AccountActivity the order number and the pay amount formatted
                            // by StringUtil.parsePrice.
                            AccountActivity.startActivity(ProductDetailsActivity.this, orderBean.getOrderNo(),
                                    StringUtil.parsePrice(orderBean.getPayMoney()));
                        }
                    });
        }

    }

    @OnClick(R.id.iv_tools_left)
    public void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initView; without it the default EventBus would keep holding
        // the helper after this activity is gone.
        EventBus.getDefault().unregister(uiAddShopCartHelper);
    }

    /**
     * The bean is stored as an extra under EXTRA_GOODS_BEAN, and findViewById reads it back with
     * getSerializableExtra.
     */
    public static void startActivity(Context context, GoodsBean goodsBean) {
        Intent starter = new Intent(context, ProductDetailsActivity.class);
        starter.putExtra(EXTRA_GOODS_BEAN, goodsBean);
        context.startActivity(starter);
    }
}
