/*
 * Declares the HTTP endpoints the app calls, for Retrofit to turn into a working client. They
 * cover hospital information, accounts and passwords, appointment scheduling and booking,
 * favourites, medical cards, and an in-app shop with goods, cart, orders, payment signatures,
 * refunds, coupons and comments. Each method returns an RxJava Observable of BaseResponseBean,
 * typed with the expected payload where one is read. GET methods pass arguments as @Query pairs in
 * the URL and form POSTs pass them as @Field pairs in a url-encoded body. Other POSTs send a whole
 * object with @Body, or nothing at all. The names login and getDoctorSchduleInfo are overloaded
 * onto one path with different argument sets.
 */
package com.syvinex.cdshg.net;

import com.google.gson.JsonObject;
import com.syvinex.cdshg.bean.CollectDoctorInfo;
import com.syvinex.cdshg.bean.HisDoctorBean;
import com.syvinex.cdshg.bean.HisDurTimeBean;
import com.syvinex.cdshg.bean.HisRegisterBean;
import com.syvinex.cdshg.bean.HisRegisterHistoryBean;
import com.syvinex.cdshg.bean.IdentifyCode;
import com.syvinex.cdshg.bean.SchduleBean;
import com.syvinex.cdshg.bean.SynopsisInfo;
import com.syvinex.cdshg.bean.UserInfo;
import com.syvinex.cdshg.bean.cart.CartGoodsBean;
import com.syvinex.cdshg.bean.doctor.DoctorCollectBean;
import com.syvinex.cdshg.bean.evaluate.EvaluateGoodsBean;
import com.syvinex.cdshg.bean.evaluate.EvaluateInfoBean;
import com.syvinex.cdshg.bean.evaluate.EvaluateInfoRequestBean;
import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.bean.goods.GoodsRequestParams;
import com.syvinex.cdshg.bean.goods.GoodsTypeBean;
import com.syvinex.cdshg.bean.hm.HmRegisterPostBean;
import com.syvinex.cdshg.bean.hm.MedicalCardInfoBean;
import com.syvinex.cdshg.bean.sop.NewMedicalCardBean;
import com.syvinex.cdshg.bean.hm.NewMedicalCardResponseBean;
import com.syvinex.cdshg.bean.login.RegisterInfoBean;
import com.syvinex.cdshg.bean.order.AlipayBean;
import com.syvinex.cdshg.bean.order.OrderBean;
import com.syvinex.cdshg.bean.order.OrderIdBean;
import com.syvinex.cdshg.bean.order.OrderRequestParams;
import com.syvinex.cdshg.bean.order.WxpayBean;
import com.syvinex.cdshg.bean.refund.RefundDetailsBean;
import com.syvinex.cdshg.bean.reservation.ReservationNumBean;
import com.syvinex.cdshg.bean.sop.RegisterSuccessInfoBean;
import com.syvinex.cdshg.bean.ticket.TicketBean;
import com.syvinex.cdshg.bean.ticket.TicketStatusBean;
import com.syvinex.cdshg.bean.user.ExpendHistoryBean;
import com.syvinex.cdshg.bean.version.VersionBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetApiCenter {

    /**
     * 医院简介
     */
    @GET("app/PubInfo/HospitalInfo")
    Observable<BaseResponseBean<SynopsisInfo>> getSynopsis(@Query("Key") String key,
                                                           @Query("Sign") String sign);

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("app/Account/login")
    Observable<BaseResponseBean<UserInfo>> login(@Field("UID") String loginName,
                                                 @Field("Pwd") String pwd);

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("app/Account/login")
    Observable<BaseResponseBean<UserInfo>> login(@Field("UID") String loginName,
                                                 @Field("Pwd") String pwd,
                                                 @Field("Key") String key,
                                                 @Field("Sign") String sign,
                                                 @Field("IsMobile") int isMobile,
                                                 @Field("SysDateTime") String sysDateTime,
                                                 @Field("ValidPhone") String validPhone,
                                                 @Field("CurrPhone") String currPhone,
                                                 @Field("ValidAuthCode") String validAuthCode,
                                                 @Field("CurrAuthCode") String currAuthCode);

    /**
     * 获取用户信息
     */
    @GET("app/user/getUserInfo")
    Observable<BaseResponseBean<UserInfo>> getUserInfo(@Query("userId") String userId
    );

    /**
     * 验证手机号是否已存在
     */
    @GET("app/account/existsPhone")
    Observable<BaseResponseBean<IdentifyCode>> identifyCode(@Query("Key") String key,
                                                            @Query("Sign") String sign,
                                                            @Query("currPhone") String phone
    );

    /**
     * 修改手机号
     */
    @Deprecated
    @GET("app/Account/UpdatePhone")
    Observable<BaseResponseBean> modifyPhone(@Query("Key") String key,
                                             @Query("Sign") String sign,
                                             @Query("Token") String token,
                                             @Query("userCode") String userCode,
                                             @Query("phone") String phone
    );

    /**
     * 获取预约挂号列表
     */
    @GET("app/HisInfo/getDocList")
    Observable<BaseResponseBean<List<HisDoctorBean>>> getDoctorRegistrationList(
            @Query("userCode") String userCode,
            @Query("Token") String token,
            @Query("deptid") String depetid,
            @Query("docId") String docId,
            @Query("startdate") String startdate,
            @Query("enddate") String enddate
    );

    /**
     * 获取医生排班信息
     */
    @GET("app/HisInfo/getScheduleInfo")
    Observable<BaseResponseBean<List<SchduleBean>>> getDoctorSchduleInfo(
            @Query("deptid") String depetId,
            @Query("docid") String docId,
            @Query("startdate") String startdate,
            @Query("enddate") String enddate
    );

    /**
     * 获取医生排班信息
     */
    @GET("app/HisInfo/getScheduleInfo")
    Observable<BaseResponseBean<List<SchduleBean>>> getDoctorSchduleInfo(
            @Query("userCode") String userCode,
            @Query("Token") String token,
            @Query("deptid") String depetId,
            @Query("docid") String docId,
            @Query("startdate") String startdate,
            @Query("enddate") String enddate
    );


    /**
     * 添加收藏
     */
    @FormUrlEncoded
    @POST("app/PubInfo/InsertCollect")
    Observable<BaseResponseBean<JsonObject>> doctorCollect(@Field("FavorType") int favtype,//1科室（标识：科室代码） 2医生（标识：医生code）3新闻资讯（标识：资讯ID）	4体检资讯（标识：资讯ID
                                                           @Field("FavorHisID") String hosid,//医生ID
                                                           @Field("FavorHKID") String key);//科室ID


    /**
     * 刪除收藏
     */
    @FormUrlEncoded
    @POST("app/pubinfo/cancelcollect")
    Observable<BaseResponseBean> deleteCollect(@Field("FavorGuid") String favorGuid);//收藏的唯一标识

    /**
     * 获取医生收藏
     */
    @Deprecated
    @GET("app/PubInfo/GetCollects")
    Observable<BaseResponseBean<List<CollectDoctorInfo>>> getDoctorCollect();

    /**
     * 获取收藏的医生列表
     */
    @GET("app/PubInfo/GetCollectList")
    Observable<BaseResponseBean<List<HisDoctorBean>>> getDoctorCollectList();


    /**
     * 获取预约历史记录
     */
    @GET("app/HisInfo/getappointment")
    Observable<BaseResponseBean<List<HisRegisterHistoryBean.RegisterHistoryBean>>> getRegisterHistory(
            @Query("userCode") String useInfoCode,
            @Query("Token") String token,
            @Query("cardNo") String cardNo,
            @Query("orderNo") String orderNo,
            @Query("AppUserId") String appUserId,
            @Query("status") String status,
            @Query("pageIndex") String pageIndex,
            @Query("pageSize") String pageSize
    );

    /**
     * 获取就诊时间段
     */
    @GET("app/HisInfo/getdictimespan")
    Observable<BaseResponseBean<List<HisDurTimeBean>>> getDicTimeSpan(
            @Query("userCode") String useInfoCode,
            @Query("Token") String token,
            @Query("DutyTimeCode") String dutyTimeCode
    );


    /**
     * 推送挂号
     */
    @GET("app/HisInfo/pushRegister")
    Observable<BaseResponseBean<HisRegisterBean>> pushRegister(
            @Query("userCode") String userCode,
            @Query("Token") String token,
            @Query("isPay") String isPay,
            @Query("SubRegtime") String SubRegtime,
            @Query("timeSpan") String timeSpan,
            @Query("RegWay") String RegWay,
            @Query("AppUserId") String AppUserId,
            @Query("IdNum") String IdNum,
            @Query("patientname") String patientname,
            @Query("Sex") String Sex,
            @Query("mobilePhone") String mobilePhone,
            @Query("birthday") String birthday,
            @Query("scheduleId") String scheduleId,
            @Query("MedicalCardId") String MedicalCardId
    );


    /**
     * 用户注册接口
     */

    @FormUrlEncoded
    @POST("app/account/register")
    Observable<BaseResponseBean<RegisterInfoBean>> registerAccount(
            @Field("Name") String Name,
            @Field("MobileNo") String MobileNo,
            @Field("IDCard") String IDCard,
            @Field("SmsCode") String SmsCode,
            @Field("Password") String Password,
            @Field("ConfirmPassword") String ConfirmPassword
    );

    /**
     * 获取验证码接口
     */
    @FormUrlEncoded
    @POST("app/account/sendregistersms")
    Observable<BaseResponseBean<Boolean>> sendRegisterSms(
            @Field("mobileno") String mobileNo
    );

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("app/account/forgetpwd")
    Observable<BaseResponseBean<Boolean>> forgetpwd(
            @Field("MobileNo") String MobileNo,
            @Field("ActionCode") String ActionCode,
            @Field("Password") String Password
    );

    /**
     * 发送忘记密码的验证码
     */
    @FormUrlEncoded
    @POST("app/account/sendforgetpwdsms")
    Observable<BaseResponseBean<Boolean>> sendforgetpwdsms(
            @Field("mobileno") String mobileNo
    );

    /**
     * 重置密码接口
     */
    @FormUrlEncoded
    @POST("app/account/resetpwd")
    Observable<BaseResponseBean<Boolean>> resetPwd(@Field("UserCode") String UserCode,
                                                   @Field("Key") String Key,
                                                   @Field("Sign") String Sign,
                                                   @Field("Token") String Token,
                                                   @Field("CardNo") String cardno,
                                                   @Field("NewPwd") String NewPwd,
                                                   @Field("ConfrimPwd") String ConfrimPwd,
                                                   @Field("OldPwd") String OldPwd

    );

    /**
     * 注销
     */
    @FormUrlEncoded
    @POST("app/Account/loginout")
    Observable<BaseResponseBean> logout(@Header("Token") String headToken,
                                        @Field("Token") String Token,
                                        @Field("Key") String Key,
                                        @Field("Sign") String Sign
    );

    /**
     * 用戶重置自己的密码
     */

    @FormUrlEncoded
    @POST("api/sop/setpassword")
    Observable<BaseResponseBean<Boolean>> hmResetPwd(@Field("NewPwd") String NewPwd,
                                                     @Field("ConfrimPwd") String ConfrimPwd,
                                                     @Field("OldPwd") String OldPwd
    );

    /**
     * 取消预约
     */

    @GET("app/HisInfo/CancelAppointment")
    Observable<BaseResponseBean> cancelRegiterion(@Query("userCode") String userCode,
                                                  @Query("Token") String Token,
                                                  @Query("regid") String Regid
    );

    /**
     * 获取实时医生列表
     */
    @GET("api/sop/getrealtimedoclist")
    Observable<BaseResponseBean<List<HisDoctorBean>>> getRealTimeDocList();

    /**
     * 病历卡注册
     */
    @POST("api/sop/pushregister")
    Observable<BaseResponseBean<RegisterSuccessInfoBean>> hmPushRegister(@Body HmRegisterPostBean pushRegisterBean);

    /**
     * 添加病历卡
     */
    @POST("api/sop/addmedicalcard")
    Observable<BaseResponseBean<NewMedicalCardResponseBean>> addMedicalCard(@Body NewMedicalCardBean newMedicalCardBean);

    /**
     * 获取病历卡列表
     */
    @GET("api/sop/getmedicalcard")
    Observable<BaseResponseBean<List<MedicalCardInfoBean>>> getMedicalCard(@Query("mobileno") String mobileNo);

    /**
     * 获取预约人数
     */
    @GET("app/hisinfo/getappointmentcount")
    Observable<BaseResponseBean<List<ReservationNumBean>>> getAppointmentCount(@Query("scheduleId") String scheduleId);

    /**
     * 内购商品列表
     */
    @POST("api/goods/list")
    Observable<BaseResponseBean<List<GoodsBean>>> getGoodsList(@Body GoodsRequestParams goodsRequestParams);

    /**
     * 内购商品分类列表
     */
    @GET("api/goods/typelist")
    Observable<BaseResponseBean<List<GoodsTypeBean>>> getGoodsTypeList();

    /**
     * 内购商品详情
     */
    @GET("api/goods/get")
    Observable<BaseResponseBean<GoodsBean>> goodsDetails(@Query("gid") String gid);

    /**
     * 内购商品推荐列表
     */
    @GET("api/goods/recommendlist")
    Observable<BaseResponseBean<List<GoodsBean>>> goodsRecommendList(@Query("num") int num);

    /**
     * 内购商品热卖列表
     */
    @GET("api/goods/hotlist")
    Observable<BaseResponseBean<List<GoodsBean>>> goodsHotList(@Query("num") int num);

    /**
     * 添加内购商品到购物车
     */
    @FormUrlEncoded
    @POST("api/cart/add")
    Observable<BaseResponseBean<CartGoodsBean>> addGoodsToCart(@Field("ProId") String proid);

    /**
     * 重设购物车商品数量
     */
    @FormUrlEncoded
    @POST("api/cart/setnum")
    Observable<BaseResponseBean<Boolean>> updateCartNum(@Field("Id") String goodsId,
                                                        @Field("Num") int num);

    /**
     * 删除购物车商品
     */
    @FormUrlEncoded
    @POST("api/cart/remove")
    Observable<BaseResponseBean<Boolean>> removeGoodsByCart(@Field("Proids") String id);

    /**
     * 清空购物车
     */
    @POST("api/cart/clear")
    Observable<BaseResponseBean<Boolean>> clearCart();

    /**
     * 获取购物车商品列表
     */
    @GET("api/cart/getlist")
    Observable<BaseResponseBean<List<CartGoodsBean>>> getCartList();

    /**
     * 获取购物车中商品数量
     */
    @GET("api/cart/getcount")
    Observable<BaseResponseBean<Integer>> getCartCount();

    /**
     * 内购商品提交订单
     */
    @POST("api/order/submit")
    Observable<BaseResponseBean<OrderIdBean>> submitOrder(@Body OrderRequestParams orderRequestParams);

    /**
     * 内购商品订单列表
     */
    @FormUrlEncoded
    @POST("api/order/mylist")
    Observable<BaseResponseBean<List<OrderBean>>> orderList(@Field("PageIndex") int pageIndex,
                                                            @Field("PageSize") int pageSize,
                                                            @Field("QueryType") int queryType);

    /**
     * 内购商品删除订单
     */
    @GET("api/order/deleteorder")
    Observable<BaseResponseBean<Boolean>> delOrder(@Query("orderno") String orderno);

    /**
     * 获取订单数据
     */
    @GET("api/order/getorder")
    Observable<BaseResponseBean<OrderBean>> getOrder(@Query("orderno") String orderno);

    /**
     * 获取订单商品列表(评价使用)
     */
    @GET("api/order/getorderprolist")
    Observable<BaseResponseBean<List<EvaluateGoodsBean>>> getOrderGoodsListByEvaluate(
            @Query("orderno") String orderno,
            @Query("isComment") String isComment
    );

    /**
     * 提交微信支付
     */
    @GET("api/pay/getwxpaysign")
    Observable<BaseResponseBean<WxpayBean>> getwxpaysign(@Query("orderno") String orderno);

    /**
     * 提交支付宝支付
     */
    @GET("api/pay/getalipaysign")
    Observable<BaseResponseBean<AlipayBean>> getAlipaySign(@Query("orderno") String orderno);

    /**
     * 是否可以申请退款
     */
    @GET("api/refund/cansubmit")
    Observable<BaseResponseBean<Boolean>> isRefund(@Query("orderno") String orderno);


    /**
     * 提交退款申请
     */
    @FormUrlEncoded
    @POST("api/refund/submit")
    Observable<BaseResponseBean<RefundDetailsBean>> refundSubmit(@Field("OrderNo") String orderno,
                                                                 @Field("RefundName") String refundName,
                                                                 @Field("RefundPhone") String refundPhone,
                                                                 @Field("RefundReason") String refundReason);

    /**
     * 获取退款详情
     */
    @GET("api/refund/details")
    Observable<BaseResponseBean<RefundDetailsBean>> refundDetails(@Query("rid") String rid);

    /**
     * 获取退款列表
     */
    @GET("api/refund/list")
    Observable<BaseResponseBean<List<RefundDetailsBean>>> refundList();

    /**
     * 添加用户卡号
     */
    @FormUrlEncoded
    @POST("api/member/setcardno")
    Observable<BaseResponseBean<Boolean>> modifyCardNo(@Field("cardno") String cardno);


    /**
     * 添加用户默认手机号
     */
    @FormUrlEncoded
    @POST("api/member/setmobileno")
    Observable<BaseResponseBean<Boolean>> modifyMobileNo(@Field("mobileno") String mobileno);

    /**
     * 设置用户的基本信息
     */
    @FormUrlEncoded
    @POST("api/member/setmemberinfo")
    Observable<BaseResponseBean<Boolean>> setMemberInfo(@Field("name") String name,
                                                        @Field("cardno") String cardno);

    /**
     * 获取用户的消费列表
     */
    @GET("api/member/countlist")
    Observable<BaseResponseBean<List<ExpendHistoryBean>>> countList();

    /**
     * 获取用户的优惠券列表
     */
    @GET("api/coupon/mylist")
    Observable<BaseResponseBean<TicketStatusBean>> componMyList();

    /**
     * 获取优惠券列表
     */
    @GET("api/coupon/list")
    Observable<BaseResponseBean<List<TicketBean>>> couponList();

    /**
     * 获取用户可领取的优惠券总数
     */
    @GET("api/coupon/receivabledcount")
    Observable<BaseResponseBean<Integer>> couponReceCount();


    /**
     * 用户领取优惠券
     */
    @FormUrlEncoded
    @POST("api/coupon/receive")
    Observable<BaseResponseBean<Boolean>> couponReceive(@Field("couponId") String couponId);

    /**
     * 提交商品评价
     */
    @POST("api/comment/add")
    Observable<BaseResponseBean<Integer>> addComment(@Body EvaluateInfoRequestBean evaluateInfoRequestBean);

    /**
     * 获取评价订单商品详情(评价使用)
     */
    @FormUrlEncoded
    @POST("api/comment/list")
    Observable<BaseResponseBean<List<EvaluateInfoBean>>> getCommentDetail(
            @Field("ProId") String ProId,
            @Field("OrderNo") String OrderNo
    );


    /**
     * 获取版本更新数据
     */
    @GET("/api/version/get")
    Observable<BaseResponseBean<VersionBean>> getVersion();

    /**
     * 医生是否收藏
     */
    @GET("app/PubInfo/CheckCollect")
    Observable<BaseResponseBean<DoctorCollectBean>> checkCollect(@Query("docCode") String docCode);


}
