package com.welvano.budan.api

import android.app.Activity
import com.alibaba.fastjson2.JSONException
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.R
import com.welvano.budan.util.UserManager
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Hands each result to onSuccess and each failure to onFailed. An expired login (code
 * APIConstants.CODE_LOGIN_OVERDUE) logs the user out to the login page, which then tells why.
 */
abstract class ErrorObserver<T : Any>(private val activity: Activity) : Observer<T> {

    /**
     * The live subscription; HttpManager disposes it before the observer is used again.
     */
    var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
        onStart(d)
    }

    open fun onStart(d: Disposable) {}

    override fun onNext(t: T) {
        onSuccess(t)
    }

    abstract fun onSuccess(t: T)

    override fun onError(e: Throwable) {
        if (e is APIException && e.code == APIConstants.CODE_LOGIN_OVERDUE) {
            UserManager.sInstance.logout(activity, true)
            return
        }
        onFailed(e)
    }

    /**
     * Shows the server's message, or a fixed one for a failure that never reached the server.
     */
    open fun onFailed(t: Throwable) {
        ToastUtils.showShort(
            when (t) {
                is APIException -> t.message
                is UnknownHostException -> activity.getString(R.string.unknown_host)
                is SocketTimeoutException -> activity.getString(R.string.connect_server_timeout)
                is ConnectException -> activity.getString(R.string.connect_server_fail)
                is JSONException -> activity.getString(R.string.error_json_parse)
                else -> t.message ?: activity.getString(R.string.error_unknown)
            }
        )
    }

    override fun onComplete() {}
}
