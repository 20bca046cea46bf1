/*
 * Runs one network request per call by finding a method on a Retrofit service by name through
 * reflection, invoking it with a fixed prefix of shared parameters followed by the caller's own,
 * and subscribing to the Observable it returns. The request runs on the io scheduler and its
 * result is delivered on the Android main thread to an OnSuccessCallback, while loading and
 * failure states and error messages go to the BaseDataResultListener the model holds.
 * getServerData targets getRetrofitService and spreads 4 to 20 arguments; getTdlServerData targets
 * getTdlRetrofitService and always passes exactly five. Subclasses call one of these and decide in
 * their callback whether the result counts as success.
 */
package com.wl.orderwaiterkotlin.model

import android.text.TextUtils
import com.bralario.retrofit.BaseDataResultListener
import com.bralario.retrofit.CommonParams
import com.bralario.retrofit.GetRetrofitService
import com.wl.orderwaiterkotlin.R
import com.wl.orderwaiterkotlin.utils.AppConstants
import com.wl.orderwaiterkotlin.utils.StringUtils
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.lang.reflect.Method

/**
 * Base for per-feature models; T is the response type the service method's Observable emits, and
 * the one listener receives every status and message for all requests this instance starts.
 */
open class BaseModel<T>(var dataResultListener: BaseDataResultListener<T>) {

    /**
     * Holds only the most recent subscription; each request overwrites it, so onDestroy cancels
     * just the latest one.
     */
    var baseSubscription: Subscription? = null
    /**
     * Observable from the most recent reflective call, or null when no method matched or the
     * argument count was not handled.
     */
    var baseObserver: Observable<T>? = null

    /**
     * Call when the owner goes away so the latest request's result no longer reaches the callback
     * or listener.
     */
    fun onDestroy() {
        baseObserver?.unsubscribeOn(Schedulers.io())
        baseSubscription?.unsubscribe()
    }

    /**
     * Same flow as getServerData but against the second service, and the five arguments are taken
     * by position, so the shared parameters plus params must hold at least five entries; extra
     * entries are ignored, and fewer raise an IndexOutOfBoundsException before any request starts.
     */
    fun getTdlServerData(params: Array<String>, methodName: String, callBack: OnSuccessCallback<T>) {
        // 获取公共参数
        val commonParams: MutableList<String> = CommonParams.commonParamsList.toMutableList()

        dataResultListener?.setQueryStatus("QUERYSTATUSLOADING")
        // Caller values are appended after the shared ones, so the service method must declare the
        // shared parameters first.
        commonParams.addAll(params.asList())

        // Lookup is by name only: the first public method with that name wins, and for overloaded
        // names which one that is depends on the unspecified order of getMethods. No match leaves
        // selectMethod null, and then nothing is subscribed.
        val methods = GetRetrofitService.getTdlRetrofitService().javaClass.methods
        var selectMethod: Method? = null

        for (method in methods) {
            if (methodName == method.name) {
                selectMethod = method
                break
            }
        }

        // Reflection returns Object, so the result is cast to Observable<T>; the service method
        // must return an Observable.
        baseObserver = selectMethod?.let { it.invoke(GetRetrofitService.getTdlRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4]) as Observable<T> }

        // Work is subscribed on the io scheduler and observed on the main thread, so callBack and
        // the listener run on the UI thread.
        baseSubscription = baseObserver?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Subscriber<T>() {
                    override fun onNext(arg: T) {
                        callBack.invoke(arg)
                    }

                    override fun onCompleted() {

                    }

                    // Unlike getServerData, the throwable's localized message is passed through as
                    // is, with no generic fallback.
                    override fun onError(e: Throwable) {
                        dataResultListener.setQueryStatus("QUERYSTATUSFAILED")
                        dataResultListener.setErrorMsg(e.localizedMessage)
                    }

                })
    }

    /**
     * Main entry used by subclasses: the name must match a method on getRetrofitService, and the
     * argument count is the number of shared parameters plus params.size, which
     * invokeMethodInBaseModel must support.
     */
    fun getServerData(params: Array<String>, methodName: String, callBack: OnSuccessCallback<T>) {

        // 获取公共参数
        val commonParams: MutableList<String> = CommonParams.commonParamsList.toMutableList()
        dataResultListener?.setQueryStatus("QUERYSTATUSLOADING")
        commonParams.addAll(params.asList())

        val methods = GetRetrofitService.getRetrofitService().javaClass.methods
        var selectMethod: Method? = null

        for (method in methods) {
            if (methodName == method.name) {
                selectMethod = method
                break
            }
        }
        // invokeMethodInBaseModel picks the call arity from the list size; a null return leaves
        // baseObserver null, so no request is made.
        baseObserver = selectMethod?.let { invokeMethodInBaseModel(it, commonParams) }
        baseSubscription = baseObserver?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Subscriber<T>() {
                    // Each emitted value goes straight to the callback; deciding success and
                    // reporting it is left to the subclass.
                    override fun onNext(t: T) {
                        callBack.invoke(t)
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        dataResultListener.setQueryStatus("QUERYSTATUSFAILED")
                        // Connection and host-resolution failures, and failures without a message,
                        // are shown as the generic network error. Any other error shows its own
                        // message.
                        if (e.localizedMessage.isNullOrEmpty() || e.localizedMessage.contains("failed to connect to", true) ||
                                e.localizedMessage.contains("Unable to resolve host", true)) {
                            dataResultListener.setErrorMsg(StringUtils.getString(R.string.string_normal_net_error))
                        } else {
                            dataResultListener.setErrorMsg(e.message.toString())
                        }
                    }

                })
    }

    /**
     * Returns isResult unchanged; when it is false it also marks the query failed and reports
     * errorInfo, or the generic network error string if errorInfo is null or empty. For example,
     * verifyResult(false, null) reports string_normal_net_error and returns false, while
     * verifyResult(true, null) reports nothing and returns true.
     */
    fun verifyResult(isResult: Boolean, errorInfo: String?): Boolean {
        var errorInfo = errorInfo
        if (!isResult) {
            dataResultListener?.setQueryStatus("QUERYSTATUSFAILED")
            dataResultListener?.let {
                if (!TextUtils.isEmpty(errorInfo)) {
                    it.setErrorMsg(errorInfo!!)
                } else {
                    errorInfo = StringUtils.getString(R.string.string_normal_net_error)
                    dataResultListener?.setErrorMsg(errorInfo!!)
                }
            }
            return false
        }
        return true
    }

    /**
     * Spreads the list into a fixed-arity reflective call because each service method takes its
     * parameters one by one; only sizes 4 through 20 are handled and any other size returns null.
     * For a size-4 list, a fourth entry equal to AppConstants.NO_PARAMS is dropped and the method
     * gets three arguments; any other fourth entry is passed, giving four.
     */
    private fun invokeMethodInBaseModel(selectMethod: Method, commonParams: List<String>): Observable<T>? {
        when (commonParams.size) {
            4 -> {
                if (AppConstants.NO_PARAMS == commonParams[3]) {
                    return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2]) as Observable<T>
                }
                return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3]) as Observable<T>
            }
            // From 5 up, entries are passed in list order, one argument per entry, so the size
            // must equal the service method's parameter count or invoke throws
            // IllegalArgumentException.
            5 -> return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4]) as Observable<T>
            6 -> return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4], commonParams[5]) as Observable<T>
            7 -> return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4], commonParams[5], commonParams[6]) as Observable<T>
            8 -> return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4], commonParams[5], commonParams[6], commonParams[7]) as Observable<T>
            9 -> return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4], commonParams[5], commonParams[6], commonParams[7], commonParams[8]) as Observable<T>
            10 -> return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4], commonParams[5], commonParams[6], commonParams[7], commonParams[8], commonParams[9]) as Observable<T>
            11 -> return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4], commonParams[5], commonParams[6], commonParams[7], commonParams[8], commonParams[9], commonParams[10]) as Observable<T>
            12 -> return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4], commonParams[5], commonParams[6], commonParams[7], commonParams[8], commonParams[9], commonParams[10], commonParams[11]) as Observable<T>
            13 -> return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4], commonParams[5], commonParams[6], commonParams[7], commonParams[8], commonParams[9], commonParams[10], commonParams[11], commonParams[12]) as Observable<T>
            14 -> return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4], commonParams[5], commonParams[6], commonParams[7], commonParams[8], commonParams[9], commonParams[10], commonParams[11], commonParams[12], commonParams[13]) as Observable<T>
            15 -> return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4], commonParams[5], commonParams[6], commonParams[7], commonParams[8], commonParams[9], commonParams[10], commonParams[11], commonParams[12], commonParams[13], commonParams[14]) as Observable<T>
            16 -> return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4], commonParams[5], commonParams[6], commonParams[7], commonParams[8], commonParams[9], commonParams[10], commonParams[11], commonParams[12], commonParams[13], commonParams[14], commonParams[15]) as Observable<T>
            17 -> return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4], commonParams[5], commonParams[6], commonParams[7], commonParams[8], commonParams[9], commonParams[10], commonParams[11], commonParams[12], commonParams[13], commonParams[14], commonParams[15], commonParams[16]) as Observable<T>
            18 -> return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4], commonParams[5], commonParams[6], commonParams[7], commonParams[8], commonParams[9], commonParams[10], commonParams[11], commonParams[12], commonParams[13], commonParams[14], commonParams[15], commonParams[16], commonParams[17]) as Observable<T>
            19 -> return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4], commonParams[5], commonParams[6], commonParams[7], commonParams[8], commonParams[9], commonParams[10], commonParams[11], commonParams[12], commonParams[13], commonParams[14], commonParams[15], commonParams[16], commonParams[17], commonParams[18]) as Observable<T>
            20 -> return selectMethod?.invoke(GetRetrofitService.getRetrofitService(), commonParams[0], commonParams[1], commonParams[2], commonParams[3], commonParams[4], commonParams[5], commonParams[6], commonParams[7], commonParams[8], commonParams[9], commonParams[10], commonParams[11], commonParams[12], commonParams[13], commonParams[14], commonParams[15], commonParams[16], commonParams[17], commonParams[18], commonParams[19]) as Observable<T>
        }
        return null
    }

    /**
     * Receives each value the request emits, on the main thread; subclasses decide there whether
     * it is a success.
     */
    interface OnSuccessCallback<T> {
        fun invoke(t: T)
    }

}
