package com.bralario.retrofit

import com.wl.orderwaiterkotlin.bean.CanFoodDiscountBean
import com.wl.orderwaiterkotlin.bean.ChangeLoginPasswordBean
import com.wl.orderwaiterkotlin.bean.ChangeTableResultBean
import com.wl.orderwaiterkotlin.bean.CombineSetMealCategoryBean
import com.wl.orderwaiterkotlin.bean.CombineSetmealFoodBean
import com.wl.orderwaiterkotlin.bean.DiscountReasonBean
import com.wl.orderwaiterkotlin.bean.DownLoadInfoBean
import com.wl.orderwaiterkotlin.bean.FoodCardBean
import com.wl.orderwaiterkotlin.bean.HomeMenuBean
import com.wl.orderwaiterkotlin.bean.LoginBean
import com.wl.orderwaiterkotlin.bean.LoginPayBean
import com.wl.orderwaiterkotlin.bean.MemberBalanceConfirmResultBean
import com.wl.orderwaiterkotlin.bean.MemberBean
import com.wl.orderwaiterkotlin.bean.MemberInfoCouponBean
import com.wl.orderwaiterkotlin.bean.NewOrderBean
import com.wl.orderwaiterkotlin.bean.OrderResultBean
import com.wl.orderwaiterkotlin.bean.OtherPayTypeBean
import com.wl.orderwaiterkotlin.bean.PayResultBean
import com.wl.orderwaiterkotlin.bean.PreOrderBean
import com.wl.orderwaiterkotlin.bean.PrintOrderResultBean
import com.wl.orderwaiterkotlin.bean.ReleaseTableResultBean
import com.wl.orderwaiterkotlin.bean.ResultBean
import com.wl.orderwaiterkotlin.bean.ReturnFoodResultBean
import com.wl.orderwaiterkotlin.bean.ReturnTableResultBean
import com.wl.orderwaiterkotlin.bean.SaleoutBean
import com.wl.orderwaiterkotlin.bean.SelectVersionBean
import com.wl.orderwaiterkotlin.bean.TableInfoBean
import com.wl.orderwaiterkotlin.bean.TableOrderBean
import com.wl.orderwaiterkotlin.bean.UnlockTableResultBean
import com.wl.orderwaiterkotlin.bean.UrgeFoodResultBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import rx.Observable

/**
 * Description:retrofit接口
 */

interface RetrofitService {

    /**
     * @annotation:[GET] 获取所有桌台的相关信息
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/GetTablesInfo")
    fun getTables(
        @Query("IMEI") strIMEI: String,
        @Query("strVerify") strVerify: String,
        @Query("strVerifyPass") strVerifyPass: String
    ): Observable<TableInfoBean>

    /**
     * @annotation:[GET] 未结账解锁桌台
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/NoPayUnlock")
    fun unlockTable(
        @Query("IMEI") strIMEI: String,
        @Query("strVerify") strVerify: String,
        @Query("strVerifyPass") strVerifyPass: String,
        @Query("strTableNo") strTableNo: String,
        @Query("strAccountNo") strAccountNo: String
    ): Observable<UnlockTableResultBean>

    /**
     * @annotation:[GET] 单桌台接口：获取桌台内所有账单
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/SelectAccountTable")
    fun getTableOrder(
        @Query("IMEI") strIMEI: String,
        @Query("strVerify") strVerify: String,
        @Query("strVerifyPass") strVerifyPass: String,
        @Query("strTableNo") strTableNo: String
    ): Observable<TableOrderBean>

    /**
     * @annotation:[GET] 下载桌台 / 菜品、账户、分单等基础信息
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/DownLoadDataInfo")
    fun getDownloadInfo(
        @Query("IMEI") strIMEI: String,
        @Query("strVerify") strVerify: String,
        @Query("strVerifyPass") strVerifyPass: String
    ): Observable<DownLoadInfoBean>

    /**
     * @annotation:[GET] 菜品查询(所有菜品[名称、规格、品牌、规格、备注等所有基础信息])
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/SelectDishInfo")
    fun getHomeMenu(
        @Query("IMEI") strIMEI: String,
        @Query("strVerify") strVerify: String,
        @Query("strVerifyPass") strVerifyPass: String
    ): Observable<HomeMenuBean>

    /**
     * @annotation:[POST] 账单开台：单点[提交]
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/AddDish")
    @FormUrlEncoded
    fun startOrder(@Field("IMEI") strIMEI: String, @Field("strVerify") strVerify: String, @Field("strVerifyPass") strVerifyPass: String, @Field("strDeviceType") strDeviceType: String, @Field("timeStr") timeStr: String, @Field("strObject") strObject: String, @Field("preCodeKeyID") preCodeKeyID: String): Observable<OrderResultBean>

    /**
     * @annotation:[POST] 收银台扫码 --- > 支付
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/MobilePaymentForAliAndWx")
    @FormUrlEncoded
    fun startAliWechatQrcodePay(@Field("IMEI") strIMEI: String, @Field("strVerify") strVerify: String, @Field("strVerifyPass") strVerifyPass: String, @Field("PayNum") PayNum: String, @Field("FromPay") FromPay: String, @Field("VerificationCode") VerificationCode: String, @Field("TableNo") TableNo: String, @Field("UserInfo") UserInfo: String, @Field("Moeny") Moeny: String): Observable<ResultBean>

    /**
     * @annotation:[POST] 登陆
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/UserLogin")
    @FormUrlEncoded
    fun startLogin(@Field("IMEI") strIMEI: String, @Field("strVerify") strVerify: String, @Field("strVerifyPass") strVerifyPass: String, @Field("strUser") strUser: String, @Field("strPassword") strPassword: String): Observable<LoginBean>

    /**
     * @annotation:[POST] 转台
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/HT")
    @FormUrlEncoded
    fun changeTable(@Field("IMEI") strIMEI: String, @Field("strVerify") strVerify: String, @Field("strVerifyPass") strVerifyPass: String, @Field("strBefTableNo") strBefTableNo: String, @Field("strAftTableNo") strAftTableNo: String, @Field("strUserID") strUserID: String, @Field("strUserPWD") strUserPWD: String): Observable<ChangeTableResultBean>

    /**
     * @annotation:[GET] 查询版本
     */
    @GET("SelectVersion")
    fun getAppVersion(@Query("IMEI") strIMEI: String, @Query("strVerify") strVerify: String, @Query("strVerifyPass") strVerifyPass: String, @Query("strPlatform") strPlatform: String, @Query("strMemberCardNo") strMemberCardNo: String): Observable<SelectVersionBean>

    /**
     * @annotation:[GET] 查询已点菜品的优惠信息
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/BeforeDiscout")
    fun getFoodDiscountAble(@Query("IMEI") strIMEI: String, @Query("strVerify") strVerify: String, @Query("strVerifyPass") strVerifyPass: String, @Query("strOperateType") strOperateType: String, @Query("strDishName") strDishName: String): Observable<CanFoodDiscountBean>

    /**
     * @annotation:[POST] 单菜优惠
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/DiscountConfirm")
    @FormUrlEncoded
    fun confirmSingleFoodDiscountNew(@Field("IMEI") strIMEI: String, @Field("strVerify") strVerify: String, @Field("strVerifyPass") strVerifyPass: String, @Field("strConsumeDetails") strConsumeDetails: String, @Field("strDishDiscount") strDishDiscount: String, @Field("strUserID") strUserID: String, @Field("strPassword") strPassword: String, @Field("strAccountNo") strAccountNo: String, @Field("strMemberCardNo") strMemberCardNo: String, @Field("bNotDiscountFlag") bNotDiscountFlag: String, @Field("strAllDiscount") strAllDiscount: String): Observable<NewOrderBean>

    /**
     * @annotation:[POST] 整单优惠(新)
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/AllDiscount")
    @FormUrlEncoded
    fun discountWholeOrder(@Field("IMEI") strIMEI: String, @Field("strVerify") strVerify: String, @Field("strVerifyPass") strVerifyPass: String, @Field("strDiscountRate") strDiscountRate: String, @Field("strAfterDiscountPrice") strAfterDiscountPrice: String, @Field("strDiscountType") strDiscountType: String, @Field("strAllDisCountReason") strAllDisCountReason: String, @Field("strUserID") strUserID: String, @Field("strPassword") strPassword: String, @Field("strAllConsumeMoney") strAllConsumeMoney: String, @Field("strMemberCardNo") strMemberCardNo: String, @Field("strTableNo") strTableNo: String, @Field("strAccountNo") strAccountNo: String, @Field("strConsumeDetails") strConsumeDetails: String): Observable<NewOrderBean>

    /**
     * @annotation:[POST] 确认使用会员余额、积分、优惠券
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/ConfrimUseMember")
    @FormUrlEncoded
    fun confirmBalanceIntegralCoupon(@Field("IMEI") strIMEI: String, @Field("strVerify") strVerify: String, @Field("strVerifyPass") strVerifyPass: String, @Field("strNotEndPrice") strNotEndPrice: String, @Field("strBalancePay") strBalancePay: String, @Field("IntegralPay") IntegralPay: String, @Field("strCouponObj") strCouponObj: String): Observable<MemberBalanceConfirmResultBean>

    /**
     * @annotation:[POST] 移动收银
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/MobileCashierNew")
    @FormUrlEncoded
    fun startMobileCashierNew(@Field("IMEI") strIMEI: String, @Field("strVerify") strVerify: String, @Field("strVerifyPass") strVerifyPass: String, @Field("strUser") strUser: String, @Field("strPassword") strPassword: String, @Field("tableNo") tableNo: String, @Field("payMethod") payMethod: String, @Field("strPrintPayBill") strPrintPayBill: String, @Field("strMemberCardNo") strMemberCardNo: String, @Field("bNotDiscountFlag") bNotDiscountFlag: String, @Field("bNotIntegralFlag") bNotIntegralFlag: String, @Field("strAllDiscount") strAllDiscount: String, @Field("strAllDisCountReason") strAllDisCountReason: String, @Field("consumeDetails") consumeDetails: String, @Field("strMskObj") strMskObj: String, @Field("strMemberCzCouponObj") strMemberCzCouponObj: String): Observable<ResultBean>

    /**
     * @annotation:[POST] 支付成功后的交互
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/MobileCashierForPad")
    @FormUrlEncoded
    fun uploadPayDetail(@Field("IMEI") strIMEI: String, @Field("strVerify") strVerify: String, @Field("strVerifyPass") strVerifyPass: String, @Field("tableNo") tableNo: String, @Field("payMethod") payMethod: String, @Field("strPrintPayBill") strPrintPayBill: String, @Field("strUser") strUser: String, @Field("strPassword") strPassword: String): Observable<PayResultBean>

    /**
     * @annotation:[POST] 退台
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/ZZTC")
    @FormUrlEncoded
    fun returnTable(@Field("IMEI") strIMEI: String, @Field("strVerify") strVerify: String, @Field("strVerifyPass") strVerifyPass: String, @Field("strTableNo") strTableNo: String, @Field("strReason") strReason: String, @Field("strUserID") strUserID: String, @Field("strUserPWD") strUserPWD: String): Observable<ReturnTableResultBean>

    /**
     * @annotation:[POST] 退菜
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/MultipleTC")
    @FormUrlEncoded
    fun returnFood(@Field("IMEI") strIMEI: String, @Field("strVerify") strVerify: String, @Field("strVerifyPass") strVerifyPass: String, @Field("strObject") strObject: String): Observable<ReturnFoodResultBean>

    /**
     * @annotation:[POST] 催菜
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/UrgeDish")
    @FormUrlEncoded
    fun urgeFood(@Field("IMEI") strIMEI: String, @Field("strVerify") strVerify: String, @Field("strVerifyPass") strVerifyPass: String, @Field("strTableNo") strTableNo: String, @Field("strDishInfoes") strDishInfoes: String, @Field("strUserID") strUserID: String, @Field("strUserPWD") strUserPWD: String): Observable<UrgeFoodResultBean>

    /**
     * @annotation:[POST] 催台
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/UrgeTable")
    @FormUrlEncoded
    fun urgeTable(@Field("IMEI") strIMEI: String, @Field("strVerify") strVerify: String, @Field("strVerifyPass") strVerifyPass: String, @Field("strTableNo") strTableNo: String, @Field("strUserID") strUserID: String, @Field("strUserPWD") strUserPWD: String): Observable<ResultBean>

    /**
     * @annotation:[GET] 查询会员资料
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/SelectMemberByCardNo")
    fun getMemberInfo(@Query("IMEI") strIMEI: String, @Query("strVerify") strVerify: String, @Query("strVerifyPass") strVerifyPass: String, @Query("strMemberCardNo") strMemberCardNo: String): Observable<MemberBean>

    /**
     * @annotation:[GET] 查询会员余额、积分、优惠券
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/GetMemberBalanceCoupon")
    fun getMemberBalanceIntegralCoupon(@Query("IMEI") strIMEI: String, @Query("strVerify") strVerify: String, @Query("strVerifyPass") strVerifyPass: String, @Query("strMemberCardNo") strMemberCardNo: String, @Query("strOrgNo") strOrgNo: String): Observable<MemberInfoCouponBean>

    /**
     * @annotation:[GET] 查询所有 菜品中时价菜、估清菜、起点菜数据
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/SelectSaleOutDish")
    fun getSaleoutFoods(@Query("IMEI") strIMEI: String, @Query("strVerify") strVerify: String, @Query("strVerifyPass") strVerifyPass: String, @Query("strDishInfo") strDishInfo: String): Observable<SaleoutBean>

    /**
     * @annotation:[GET] 查询卡券信息
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/SelectMskTicketsInfo")
    fun getFoodCardCoupon(@Query("IMEI") strIMEI: String, @Query("strVerify") strVerify: String, @Query("strVerifyPass") strVerifyPass: String, @Query("strOrgNo") strOrgNo: String, @Query("strTicketNo") strTicketNo: String): Observable<FoodCardBean>

    /**
     * @annotation:[GET] 查询优惠原因
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/GetDiscountReason")
    fun getDiscountReason(@Query("IMEI") strIMEI: String, @Query("strVerify") strVerify: String, @Query("strVerifyPass") strVerifyPass: String, @Query("ReasonType") ReasonType: String): Observable<DiscountReasonBean>

    /**
     * @annotation:[GET] 查询套餐组成菜品
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/SelectGroupDishComposeInfoById")
    fun getCombineSetMealFood(@Query("IMEI") strIMEI: String, @Query("strVerify") strVerify: String, @Query("strVerifyPass") strVerifyPass: String, @Query("groupDishID") groupDishID: String): Observable<CombineSetmealFoodBean>

    /**
     * @annotation:[GET] 查询套餐分类
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/GetGroupDishComposeData")
    fun getCombineSetmealCategory(@Query("IMEI") strIMEI: String, @Query("strVerify") strVerify: String, @Query("strVerifyPass") strVerifyPass: String): Observable<CombineSetMealCategoryBean>

    /**
     * @annotation:[POST] 修改登录密码
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/ChangePassword")
    @FormUrlEncoded
    fun changeLoginPassword(@Field("IMEI") strIMEI: String, @Field("strVerify") strVerify: String, @Field("strVerifyPass") strVerifyPass: String, @Field("strUserID") strUserID: String, @Field("strOldPWD") strOldPWD: String, @Field("strNewPWD") strNewPWD: String): Observable<ChangeLoginPasswordBean>

    /**
     * @annotation:[POST] 收银登录
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/UserToPay")
    @FormUrlEncoded
    fun loginToPay(@Field("IMEI") strIMEI: String, @Field("strVerify") strVerify: String, @Field("strVerifyPass") strVerifyPass: String, @Field("UserID") UserID: String, @Field("UserPass") UserPass: String): Observable<LoginPayBean>

    /**
     * @annotation:[GET] 获取移动支付方式
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/GetMobilePaymentMode")
    fun getMobilePaymentMode(@Query("IMEI") strIMEI: String, @Query("strVerify") strVerify: String, @Query("strVerifyPass") strVerifyPass: String, @Query("MobilePayName") MobilePayName: String): Observable<ResultBean>

    /**
     * @annotation:[GET] 获取其他支付方式
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/GetPayMethod")
    fun getOtherPayMethod(@Query("IMEI") strIMEI: String, @Query("strVerify") strVerify: String, @Query("strVerifyPass") strVerifyPass: String): Observable<OtherPayTypeBean>

    /**
     * @annotation:[POST] 查询桌台账单(新)
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/SelectAccountTableNew")
    @FormUrlEncoded
    fun getOrderInfoNew(
        @Field("IMEI") strIMEI: String,
        @Field("strVerify") strVerify: String,
        @Field("strVerifyPass") strVerifyPass: String,
        @Field("strTableNo") strTableNo: String,
        @Field("strMemberCardNo") strMemberCardNo: String,
        @Field("bNotDiscountFlag") bNotDiscountFlag: String,
        @Field("strUserName") strUserName: String,
        @Field("strConsumeDetails") strConsumeDetails: String
    ): Observable<NewOrderBean>

    /**
     * @annotation:[GET] 预览[预约单]
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/SelectPreserve")
    fun queryPreorder(@Query("IMEI") strIMEI: String, @Query("strVerify") strVerify: String, @Query("strVerifyPass") strVerifyPass: String, @Query("strMobile") strMobile: String): Observable<PreOrderBean>

    /**
     * @annotation:[POST] 清台
     */
    @POST("ldcy/WaiterOrder/WaiterOrder.asmx/CT")
    @FormUrlEncoded
    fun releaseTable(@Field("IMEI") strIMEI: String, @Field("strVerify") strVerify: String, @Field("strVerifyPass") strVerifyPass: String, @Field("strTableNo") strTableNo: String, @Field("strUserID") strUserID: String, @Field("strUserPWD") strUserPWD: String): Observable<ReleaseTableResultBean>

    /**
     * @annotation:[GET] 退出当前-登录的账户
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/UserLogout")
    fun loginOut(@Query("IMEI") strIMEI: String, @Query("strVerify") strVerify: String, @Query("strVerifyPass") strVerifyPass: String, @Query("strUserID") strUserID: String): Observable<LoginBean>

    /**
     * @annotation:[GET] 打印桌台账单
     */
    @GET("ldcy/WaiterOrder/WaiterOrder.asmx/PrintAccount")
    fun printOrder(@Query("IMEI") strIMEI: String, @Query("strVerify") strVerify: String, @Query("strVerifyPass") strVerifyPass: String, @Query("strTableNo") strTableNo: String): Observable<PrintOrderResultBean>
}
