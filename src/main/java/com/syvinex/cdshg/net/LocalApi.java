/*
 * Reads and writes shopping-cart rows of CartBean in the local database, each call wrapped as a
 * one-shot RxJava Observable. Every method emits one value and does its database work inside map,
 * using a DAO from DatabaseHelper.getHelper(context). It then applies RxHelper.switchMainThread
 * and subscribes the supplied observer. Results, and any exception thrown inside map, reach the
 * caller only through the observer's callbacks. Rows are matched by uid and goods_id. Adding goods
 * that already exist raises the quantity by one, capped at stock; new goods become a selected row.
 */
package com.syvinex.cdshg.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.syvinex.cdshg.bean.goods.CartBean;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.db.DatabaseHelper;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.net.rx.ShgNetApiObserver;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.sql.SQLException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * description : 关于本地数据库的api
 */

public class LocalApi
{

    /**
     * 当前购物车中的数量
     *
     * @param uid       用户uid
     * @param observer  消息订阅者
     */
    public static final void getCartCountNum(final Context context, @NotNull final String uid , ShgNetApiObserver<Integer> observer){
        // The emitted 0 only triggers the chain; map ignores it and emits the query result
        // instead.
        Observable.just(0)
        .map(new Function<Integer, Integer>()
        {
            @Override
            public Integer apply(Integer integer) throws Exception {
                Dao<CartBean,Integer> dao = DatabaseHelper.getHelper(context).getDao(CartBean.class);

                // SUM over zero matching rows gives SQL NULL, so resultColumns[0] is null for a
                // user with an empty cart.
                GenericRawResults<Integer> preparedQuery = dao.queryRaw("select sum(`num`) as `count` from `table_cart` where `uid`=?;",
                                new RawRowMapper<Integer>() {
                                    @Override
                                    public Integer mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                                        int count = 0;
                                        // Empty or missing column arrays map to a count of 0.
                                        if (columnNames == null || resultColumns == null || columnNames.length == 0 || resultColumns.length==0){
                                            count = 0;
                                        }else{
                                            try{
                                                // For example "3" gives 3. A null (empty cart) or
                                                // non-numeric value makes parseInt throw
                                                // NumberFormatException, which is caught, leaving
                                                // count at 0.
                                                count = Integer.parseInt(resultColumns[0]);
                                            }catch (NumberFormatException e){
                                                e.printStackTrace();
                                            }
                                        }
                                        return count;
                                    }
                                },
                                uid
                );

                // The aggregate query yields a single row, so the first result is the whole
                // answer.
                return preparedQuery.getFirstResult();
            }
        })
        .compose(RxHelper.<Integer>switchMainThread())
        .subscribe(observer);

    }

    /**
     * 加入购物车（有就加数量，没有就新建并加一）
     *
     * @param uid       用户uid
     * @param goodsList 物品列表
     * @param observer  消息订阅者
     */
    public static final void addGoodsListToCart(final Context context,final String uid, final List<GoodsBean> goodsList, ShgNetApiObserver<Boolean> observer){
        // fromArray with one list argument emits the list as a single item, so map runs once over
        // the whole list.
        Observable.fromArray(goodsList)
                .map(new Function<List<GoodsBean>, Boolean>()
                {
                    @Override
                    public Boolean apply(List<GoodsBean> goodsBeanList) throws Exception {
                        final String userCode = uid;
                        Dao<CartBean,Integer> dao = DatabaseHelper.getHelper(context).getDao(CartBean.class);
                        // Items are handled in order, and each is looked up again. If the same
                        // goods id appears twice in the list, the first occurrence creates the row
                        // and the second finds it and adds one.
                        for(GoodsBean goods : goodsBeanList){
                            CartBean cart = dao.queryBuilder()
                                                    .where()
                                                    .eq("uid",userCode)
                                                    .and()
                                                    .eq("goods_id",goods.getGoodsId())
                                                    .queryForFirst();
                            // A row not found for this uid and goods id is created with the
                            // current time and marked selected.
                            if (cart == null) {
                                cart = new CartBean(uid, goods, System.currentTimeMillis());
                                cart.setSelected(true);
                                dao.create(cart);
                            } else {
                                cart.setNum(cart.getNum() + 1);
                                // A stock of 0 means no cap. Otherwise, for example, num 5 with
                                // stock 5 becomes 6 and is clamped back to 5.
                                if ((cart.getGoods().getStockNum()) != 0 && cart.getNum() > (cart.getGoods().getStockNum()))
                                {
                                    cart.setNum(cart.getGoods().getStockNum());
                                }
                                dao.update(cart);
                            }
                        }
                        // No transaction wraps the loop; a DAO exception stops it part-way and
                        // goes to the observer's onError instead of returning true.
                        return true;
                    }
                })
                .compose(RxHelper.<Boolean>switchMainThread())
                .subscribe(observer);

    }

    /**
     * 加入购物车（有就加数量，没有就新建并加一）
     *
     * @param uid       用户uid
     * @param goods     添加的物品
     * @param observer  消息订阅者
     */
    public static final void addGoodsToCart(final Context context,@NonNull final String uid, final GoodsBean goods, ShgNetApiObserver<CartBean> observer){
        // Same create-or-increment rule as addGoodsListToCart for a single item, but it emits the
        // resulting row so the caller sees its stored quantity.
        Observable.just(goods)
            .map(new Function<GoodsBean, CartBean>()
            {
                @Override
                public CartBean apply(GoodsBean goodsBean) throws Exception {
                    final String userCode = uid;
                    Dao<CartBean,Integer> dao = DatabaseHelper.getHelper(context).getDao(CartBean.class);
                    CartBean cart = dao.queryBuilder()
                        .where()
                        .eq("uid",userCode)
                        .and()
                        .eq("goods_id",goodsBean.getGoodsId())
                        .queryForFirst();
                    if (cart == null) {
                        cart = new CartBean(uid, goodsBean, System.currentTimeMillis());
                        cart.setSelected(true);
                        dao.create(cart);
                    } else {
                        cart.setNum(cart.getNum() + 1);
                        // A stock of 0 leaves the quantity uncapped; otherwise it cannot exceed
                        // stock.
                        if ((cart.getGoods().getStockNum()) != 0 && cart.getNum() > (cart.getGoods().getStockNum()))
                        {
                            cart.setNum(cart.getGoods().getStockNum());
                        }
                        dao.update(cart);
                    }
                    return cart;
                }
            })
            .compose(RxHelper.<CartBean>switchMainThread())
            .subscribe(observer);

    }

    /**
     * 删除购物车中指定项
     *
     * @param cart      购物车中的物品信息
     * @param observer  消息订阅者
     */
    public static final void delGoodsInCart(final Context context, final CartBean cart, ShgNetApiObserver<CartBean> observer){
        Observable.just(cart)
        .map(new Function<CartBean, CartBean>()
        {
            @Override
            public CartBean apply(CartBean c) throws Exception {
                Dao<CartBean,Integer> dao = DatabaseHelper.getHelper(context).getDao(CartBean.class);
                // Deletes the captured cart, which is the same object as c because just(cart)
                // emitted it; ORMLite matches the row by its id.
                dao.delete(cart);
                return cart;
            }
        })
        .compose(RxHelper.<CartBean>switchMainThread())
        .subscribe(observer);
    }

    /**
     * 删除购物车中指定项
     *
     * @param cartList  购物车中的物品信息
     * @param observer  消息订阅者
     */
    public static final void delGoodsListInCart(final Context context, List<CartBean> cartList, ShgNetApiObserver<Boolean> observer){
        Observable.just(cartList)
        .map(new Function<List<CartBean>, Boolean>()
        {
            @Override
            public Boolean apply(List<CartBean> cartBeanList) throws Exception {
                Dao<CartBean,Integer> dao = DatabaseHelper.getHelper(context).getDao(CartBean.class);
                // Removes all rows in the list in a single DAO call and reports true once the call
                // returns.
                dao.delete(cartBeanList);
                return true;
            }
        })
        .compose(RxHelper.<Boolean>switchMainThread())
        .subscribe(observer);
    }

    /**
     * 修改购物车中的内容
     *
     * @param cart      购物车中的物品信息
     * @param observer  消息订阅者
     */
    public static final void updateCartInfo(final Context context, final CartBean cart, ShgNetApiObserver<CartBean> observer){
        Observable.just(cart)
            .map(new Function<CartBean, CartBean>()
            {
                @Override
                public CartBean apply(CartBean c) throws Exception {
                    Dao<CartBean,Integer> dao = DatabaseHelper.getHelper(context).getDao(CartBean.class);
                    // Writes every field of the row identified by the cart's id and emits the same
                    // object back.
                    dao.update(cart);
                    return cart;
                }
            })
            .compose(RxHelper.<CartBean>switchMainThread())
            .subscribe(observer);
    }

    /**
     * 修改购物车中的内容
     *
     * @param cartBeanList    购物车中的物品信息列表
     * @param observer  消息订阅者
     */
    public static final void updateCartInfo(final Context context, final List<CartBean> cartBeanList, ShgNetApiObserver<List<CartBean>> observer){
        Observable.just(cartBeanList)
            .map(new Function<List<CartBean>, List<CartBean>>()
            {
                @Override
                public List<CartBean> apply(List<CartBean> cartBeans) throws Exception {
                    Dao<CartBean,Integer> dao = DatabaseHelper.getHelper(context).getDao(CartBean.class);
                    // Each row is updated separately in list order; an exception stops the loop
                    // and reaches onError.
                    for(CartBean cartBean : cartBeans){
                        dao.update(cartBean);
                    }
                    return cartBeans;
                }
            })
            .compose(RxHelper.<List<CartBean>>switchMainThread())
            .subscribe(observer);
    }

    /**
     * @param uid       用户uid
     * @param observer  消息订阅者
     */
    public static final void getCartGoodsList(final Context context, String uid, ShgNetApiObserver<List<CartBean>> observer){
        Observable.just(uid)
            .map(new Function<String, List<CartBean>>()
            {
                @Override
                public List<CartBean> apply(String uid) throws Exception {
                    Dao<CartBean,Integer> dao = DatabaseHelper.getHelper(context).getDao(CartBean.class);
                    // Returns only this user's rows, sorted by typeName ascending and then newest
                    // date first within each type.
                    return dao.queryBuilder()
                        .orderBy("typeName",true)
                        .orderBy("date",false)
                        .where()
                        .eq("uid",uid)
                        .query();
                }
            })
            .compose(RxHelper.<List<CartBean>>switchMainThread())
            .subscribe(observer);
    }
}
