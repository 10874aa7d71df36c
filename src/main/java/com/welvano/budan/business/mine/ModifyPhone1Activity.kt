/*
 * Runs both steps of changing the account phone number in one activity class, told apart by the
 * boolean "key" extra. On the first step (extra absent or true), a valid number and code open a
 * second instance with the extra set to false. On the second step, the new number and code are
 * submitted to the server. Both steps share the send-code flow: the button is disabled, a code is
 * requested, and a two-minute countdown re-enables the button.
 */
package com.welvano.budan.business.mine

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.R
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityModifyPhone1Binding
import com.welvano.budan.model.HttpData
import com.welvano.budan.util.UserManager

class ModifyPhone1Activity : BaseActivity() {

    private lateinit var binding: ActivityModifyPhone1Binding
    private lateinit var etPhone: EditText
    private lateinit var etCode: EditText
    private lateinit var tvSendCode: Button
    private lateinit var tvConfirm: Button

    /**
     * True for the first step; replaced in init from the intent extra, and it decides both the
     * labels shown and what the confirm button does.
     */
    private var firstPage = true
    /**
     * Created in init and cancelled in onDestroy; started only after a code request succeeds.
     */
    lateinit var timer: CountDownTimer

    override fun getRootView(): View {
        binding = ActivityModifyPhone1Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("更换手机号")
        etPhone = binding.etPhone
        etCode = binding.etCode
        tvSendCode = binding.tvSendCode
        tvConfirm = binding.tvConfirm
        // "key" is false on the second step, where the new phone number is entered
        firstPage = intent.getBooleanExtra("key", true)

        if (!firstPage) {
            binding.tvTip.setText(R.string.setting_modify_phone_5)
            etPhone.setHint(R.string.setting_modify_phone_5)
            tvConfirm.setText(R.string.determine)
        }

        // Counts down 120000 ms in 1000 ms ticks, and the label shows whole seconds left, so 59400
        // ms left shows 59; onFinish restores the button that the send-code click disabled.
        timer = object : CountDownTimer(2 * 60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvSendCode.text = "${millisUntilFinished / 1000}秒后重试"
            }

            override fun onFinish() {
                tvSendCode.isEnabled = true
                tvSendCode.text = "获取验证码"

            }
        }
    }

    override fun setListener() {
        tvSendCode.setOnClickListener {
            // Passing false checks only the phone number, since no code can have been typed before
            // one is sent.
            if (checkForm(false)) {
                // Disabled before the request so repeated taps can't send several requests;
                // sendCode's failure path or the timer re-enables it.
                tvSendCode.isEnabled = false
                this.sendCode()
            }
        }

        tvConfirm.setOnClickListener {
            // The full check also requires a non-empty code; on the first step a passing form just
            // opens the second step.
            if (checkForm()) {
                if (firstPage) {
                    startActivity(
                        Intent(this, ModifyPhone1Activity::class.java).putExtra(
                            "key",
                            false
                        )
                    )
                } else{
                    submit()
                }
            }
        }
    }

    private fun submit() {
        // Read before the request so the number saved on success is the one that was sent, even if
        // the field changes meanwhile.
        val phone = etPhone.text.toString()
        HttpManager.getInstance().changePhone(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                UserManager.sInstance.savePhone(phone)
                ToastUtils.showLong("手机号已更换")
                // Closes this step and the first one under it.
                ActivityUtils.finishActivity(ModifyPhone1Activity::class.java)
            }
        }, phone, etCode.text.toString())
    }

    /**
     * Stops at the first failing check, showing a toast and focusing that field: empty phone, then
     * phone format per RegexUtils.isMobileSimple, then, only when checkFull is true, an empty
     * code.
     */
    private fun checkForm(checkFull: Boolean = true): Boolean {
        val phone = etPhone.text.toString()
        val code = etCode.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入手机号")
            etPhone.requestFocus()
            return false
        } else if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showLong("请输入正确的手机号")
            etPhone.requestFocus()
            return false
        } else if (checkFull && TextUtils.isEmpty(code)) {
            ToastUtils.showLong("请输入验证码")
            etCode.requestFocus()
            return false
        } else {
            return true
        }
    }

    private fun sendCode() {
        HttpManager.getInstance()
            .sendCode(object : ErrorObserver<HttpData<Any>>(this) {
                override fun onSuccess(t: HttpData<Any>) {
                    timer.start()
                }

                // Without this the button would stay disabled, because the timer that re-enables
                // it never starts.
                override fun onFailed(t: Throwable) {
                    tvSendCode.isEnabled = true
                }

            }, etPhone.text.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks from updating views of a destroyed activity.
        timer.cancel()
    }
}
