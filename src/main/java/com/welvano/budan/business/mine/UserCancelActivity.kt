/*
 * Account cancellation screen. The phone number is validated and an SMS code is requested for it.
 * Resending is blocked by disabling the button and running a two-minute countdown. The entered
 * code is then submitted, and on success the user is logged out and the screen closes. The send
 * button's enabled state and the shared timer are the state that sending, failure handlers, the
 * countdown and onDestroy all adjust.
 */
package com.welvano.budan.business.mine

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityUserCancelBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.util.UserManager

class UserCancelActivity : BaseActivity() {
    private lateinit var binding: ActivityUserCancelBinding
    private lateinit var etPhone: EditText
    private lateinit var etCode: EditText
    private lateinit var tvConfirm: Button
    lateinit var tvSendCode: Button
    /**
     * Assigned in init, and onDestroy cancels it. If init never ran, onDestroy would throw on this
     * lateinit.
     */
    lateinit var timer: CountDownTimer


    override fun getRootView(): View {
        binding = ActivityUserCancelBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("注销账号")
        etPhone = binding.etPhone
        etCode = binding.etCode
        tvSendCode = binding.tvSendCode
        tvConfirm = binding.tvConfirm
        // Total 2 × 60 × 1000 = 120,000 ms, ticking every 1000 ms. The first tick therefore shows
        // about 119 or 120 seconds.
        timer = object : CountDownTimer(2 * 60 * 1000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // millisUntilFinished is remaining milliseconds; for example 59,800 ms shows "59".
                tvSendCode.text = "${millisUntilFinished / 1000}秒后重试"
            }

            // Re-enabling here is the normal way the send button comes back after a successful
            // send.
            override fun onFinish() {
                tvSendCode.isEnabled = true
                tvSendCode.text = "获取验证码"
            }
        }
    }

    override fun setListener() {
        tvSendCode.setOnClickListener {
            // Passing false checks only the phone, so a code can be requested while the code field
            // is still empty.
            if (!checkForm(false)) {
                return@setOnClickListener
            }
            // The button is disabled before the request so repeat taps send nothing more. It comes
            // back through onFailed or the countdown's onFinish.
            tvSendCode.isEnabled = false
            sendCode()
        }

        tvConfirm.setOnClickListener {
            if (!checkForm()) {
                return@setOnClickListener
            }
            submit()

        }
    }

    /**
     * The first failing check in the when shows its toast and focuses its field, then falls
     * through to return false. For example, phone "123" fails isMobileSimple and shows the
     * wrong-number toast. When every check passes, the else branch returns true.
     */
    private fun checkForm(checkFull: Boolean = true): Boolean {
        val phone = etPhone.text.toString()
        val code = etCode.text.toString()
        when {
            TextUtils.isEmpty(phone) -> {
                ToastUtils.showLong("请输入手机号")
                etPhone.requestFocus()
            }
            !RegexUtils.isMobileSimple(phone) -> {
                ToastUtils.showLong("请输入正确的手机号")
                etPhone.requestFocus()
            }
            checkFull && TextUtils.isEmpty(code) -> {
                ToastUtils.showLong("请输入验证码")
                etCode.requestFocus()
            }
            else -> return true
        }
        return false
    }


    //获取短信验证码
    private fun sendCode() {
        HttpManager.getInstance().sendCode(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                // The countdown starts only after the server accepts the request.
                timer.start()
            }

            override fun onFailed(t: Throwable) {
                // On failure there is no countdown, so the button is usable again at once.
                tvSendCode.isEnabled = true
            }
        }, etPhone.text.toString())
    }

    //用户注销
    private fun submit() {
        // Only the code field's text is sent. The phone number is not part of this request.
        HttpManager.getInstance().userCancel(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("账户已注销")
                // The qualified this is needed because, inside the observer object, plain this is
                // the observer, not the activity.
                UserManager.sInstance.logout(this@UserCancelActivity)
                finish()
            }

            override fun onFailed(t: Throwable) {
                // The countdown stops with it, so a new code may be asked for at once.
                timer.cancel()
                tvSendCode.isEnabled = true
                tvSendCode.text = "获取验证码"
            }
        }, etCode.text.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from writing to the button after the screen is gone.
        timer.cancel()
    }
}
