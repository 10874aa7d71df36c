/*
 * Screen for resetting or changing a password with a phone number and an SMS code. init reads the
 * mode flag, binds the views and builds a two-minute countdown, and setListener relies on those
 * views and the timer. The send button validates only the phone, requests a code and stays
 * disabled until the request fails or the countdown ends. The confirm button validates the whole
 * form and submits phone, new password and code, closing the screen on success.
 */
package com.welvano.budan.business.user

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
import com.welvano.budan.databinding.ActivityResetPwdBinding
import com.welvano.budan.model.HttpData

class ForgetPwdActivity : BaseActivity() {

    private lateinit var binding: ActivityResetPwdBinding

    private lateinit var etPhone: EditText
    private lateinit var etCode: EditText
    private lateinit var etPwd: EditText
    private lateinit var etPwdConfirm: EditText
    private lateinit var tvSendCode: Button
    private lateinit var tvConfirm: Button

    /**
     * Started only after a code request succeeds, so while it runs the send button stays disabled
     * and a new code can be requested at most once every two minutes.
     */
    lateinit var timer: CountDownTimer   //定时器防止短信被刷
    /**
     * True gives the reset title and success toast, false gives the change wording; it defaults to
     * true when the intent has no such extra.
     */
    var isResetPwd = true

    override fun getRootView(): View {
        binding = ActivityResetPwdBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        isResetPwd = intent.getBooleanExtra("isResetPwd", true)
        setPageTitle(if (isResetPwd) "重置密码" else "修改密码")

        etPhone = binding.etPhone
        etCode = binding.etCode
        etPwd = binding.etPwd
        etPwdConfirm = binding.etPwdConfirm
        tvSendCode = binding.tvSendCode
        tvConfirm = binding.tvConfirm

        // Counts down 120000 ms with one tick per second; onTick shows whole seconds left, so
        // 59400 ms left shows 59.
        timer = object : CountDownTimer(2 * 60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                tvSendCode.text = (millisUntilFinished / 1000).toString() + "秒后重试"
            }

            override fun onFinish() {
                tvSendCode.isEnabled = true
                tvSendCode.text = "获取验证码"
            }

        }
    }

    override fun setListener() {
        tvSendCode.setOnClickListener {
            if (checkForm(false)) {
                // Disabled before the request to block repeated taps; the failure callback or the
                // timer's onFinish enables it again.
                tvSendCode.isEnabled = false
                sendCode()
            }
        }

        tvConfirm.setOnClickListener {
            if (checkForm()) {
                resetPwd()
            }
        }
    }

    /**
     * The first failing check shows a toast and focuses its field, except a password mismatch,
     * which focuses nothing. With checkFull false only the phone number is checked.
     */
    private fun checkForm(checkFull: Boolean = true): Boolean {
        val phone = etPhone.text.toString()
        val code = etCode.text.toString()
        val pwd = etPwd.text.toString()
        val pwdConfirm = etPwdConfirm.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入手机号")
            etPhone.requestFocus()
        } else if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showLong("请输入正确的手机号")
            etPhone.requestFocus()
        } else if (checkFull) {
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showLong("请输入验证码")
                etCode.requestFocus()
            } else if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showLong("请输入密码")
                etPwd.requestFocus()
            } else if (TextUtils.isEmpty(pwdConfirm)) {
                ToastUtils.showLong("请输入确认密码")
                etPwdConfirm.requestFocus()
            } else if (pwd != pwdConfirm) {
                ToastUtils.showLong("两次密码不一致")
            } else {
                return true
            }
        } else {
            return true
        }

        return false
    }

    private fun sendCode() {
        var observer = object : ErrorObserver<HttpData<Any>>(this@ForgetPwdActivity) {
            override fun onSuccess(t: HttpData<Any>) {
                timer.start()
            }

            override fun onFailed(t: Throwable) {
                tvSendCode.isEnabled = true
            }
        }

        HttpManager.getInstance().sendCode(observer, etPhone.text.toString())
    }

    private fun resetPwd() {
        var observer = object : ErrorObserver<HttpData<Any>>(this@ForgetPwdActivity) {
            override fun onSuccess(t: HttpData<Any>) {
                // Toasts and closes only when the response holds a non-null payload; otherwise the
                // screen stays open and nothing is shown here.
                if (t.get() != null) {
                    ToastUtils.showLong(if (isResetPwd) "密码重置成功" else "密码修改成功")
                    finish()
                }
            }
        }

        HttpManager.getInstance()
            .resetPwd(observer, etPhone.text.toString(), etPwd.text.toString(), etCode.text.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running countdown so its callbacks no longer update the button after the
        // screen is destroyed.
        timer.cancel()
    }
}
