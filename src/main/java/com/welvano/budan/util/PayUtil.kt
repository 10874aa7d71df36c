/*
 * Starts payment from an order string supplied by the caller. wxPay parses the string as JSON into
 * a WeChat PayReq and hands it to the installed WeChat app. aliPay runs the Alipay SDK's blocking
 * payV2 call on an IO thread and sends the outcome to the caller's callback on the main thread.
 * Neither method keeps state between calls, and wxPay reports nothing back to its caller.
 */
package com.welvano.budan.util

import android.app.Activity
import android.text.TextUtils
import com.alibaba.fastjson2.JSON
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.model.PayResult
import com.welvano.budan.model.WXPayEntity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

object PayUtil {

    /**
     * 微信支付
     */
    fun wxPay(activity: Activity, info: String) {
        // Any exception, such as malformed JSON in info, is caught and only printed, so the caller
        // gets no sign that the request was not sent.
        try {
            val api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID")
            // Without the app installed, no request is built or sent; the user only sees a toast.
            if (!api.isWXAppInstalled) {
                ToastUtils.showLong("请先安装微信客户端")
                return
            }
            val wxPayEntity = JSON.parseObject(info, WXPayEntity::class.java)
            val request = PayReq().apply {
                appId = wxPayEntity.appid
                partnerId = wxPayEntity.partnerid
                prepayId = wxPayEntity.prepayid
                // The package value is a fixed literal, while every other field is copied
                // unchanged from the parsed entity.
                packageValue = "Sign=WXPay"
                nonceStr = wxPayEntity.noncestr
                timeStamp = wxPayEntity.timestamp
                sign = wxPayEntity.sign
            }
            // The app is registered after the request is built and just before it is sent.
            api.registerApp("YOUR_WX_APP_ID")
            api.sendReq(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 阿里支付
     */
    fun aliPay(activity: Activity, info: String, result: (Boolean) -> Unit) {
        // payV2 blocks until the Alipay flow ends, so it is wrapped in an Observable and
        // subscribed on an IO thread; the block emits onNext exactly once.
        val payTaskObservable = Observable.create<Map<String, String>> { t ->
            val payTask = PayTask(activity)
            // This local result shadows the callback parameter of the same name, so inside this
            // lambda it refers to the returned map.
            val result = payTask.payV2(info, true)
            t.onNext(result)
        }
        // Only onSuccess is overridden here; error handling is whatever ErrorObserver provides.
        val observer = object : ErrorObserver<Map<String, String>>(activity) {
            override fun onSuccess(t: Map<String, String>) {
                val payResult = PayResult(t)
                val resultStatus = payResult.resultStatus
                //判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showLong("支付成功")
                    result(true)
                } else {
                    // Every status other than 9000, including 6001 and 6002, ends in
                    // result(false); those two codes only choose a different toast.
                    when {
                        TextUtils.equals(resultStatus, "6001") -> {
                            ToastUtils.showLong("支付取消")
                        }
                        TextUtils.equals(resultStatus, "6002") -> {
                            ToastUtils.showLong("网络连接错误")
                        }
                        else -> {
                            // When APIConstants.DEBUG is set, the toast also shows the raw result
                            // text from PayResult.
                            if (APIConstants.DEBUG) {
                                ToastUtils.showLong("支付失败：${payResult.result}")
                            } else {
                                ToastUtils.showLong("支付失败")
                            }
                        }
                    }
                    result(false)
                }
            }
        }
        // Work runs on an IO thread and the observer runs on the main thread, so the toasts and
        // the result callback both run on the UI thread.
        payTaskObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

}
