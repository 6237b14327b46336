/*
 * Keeps a shopping-cart count badge in step with the server. update hides the badge when no user
 * is logged in. Otherwise it asks the server for the cart count and shows it, hiding it when the
 * count is zero or less. Refreshes come from an explicit count call or from the two EventBus
 * handlers, which fire only while this object is registered. Each request's Disposable is handed
 * to the owning activity.
 */
package com.syvinex.cdshg.activity.goods;

import android.view.View;
import android.widget.TextView;

import com.syvinex.cdshg.bean.event.LoginStateChangeEvent;
import com.syvinex.cdshg.bean.event.ShopCartChangeEvent;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UIAddShopCartHelper {
    private TextView tvShopCartNum;
    /**
     * Receives the subscription of every count request.
     */
    private NBaseNetActivity activity;

    public UIAddShopCartHelper(NBaseNetActivity activity, TextView tvShopCartNum) {
        this.tvShopCartNum = tvShopCartNum;
        this.activity = activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartChange(ShopCartChangeEvent event) {
        update();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginStateChangeEvent event) {
        update();
    }

    public void count() {
        update();
    }

    /**
     * Example: a logged-out user hides the badge without a request; a count of 3 shows "3"; a
     * count of 0 hides it.
     */
    void update() {
        if (!UserManager.INSTANCE.isLogin()) {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            tvShopCartNum.setVisibility(View.INVISIBLE);
            return;
        }
        NetApiGeneratorFactory.getNetApiCenter()
                .getCartCount()
                .compose(RxHelper.<Integer>transformerData())
                .subscribe(new ShgNetApiObserver<Integer>() {
                    @Override
                    public void onSubscribeEnd(Disposable d) {
                        activity.dispose(d);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the request with the activity so it is tracked with the
                        // activity's other subscriptions.
                        activity.addSubscription(d);
                    }

                    @Override
                    public void onNext(Integer value) {
                        if (value <= 0) {
                            tvShopCartNum.setVisibility(View.INVISIBLE);
                        } else {
                            tvShopCartNum.setVisibility(View.VISIBLE);
                            tvShopCartNum.setText(String.valueOf(value));
                        }
                    }
                });
    }
}
