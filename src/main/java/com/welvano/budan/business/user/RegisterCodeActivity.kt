/*
 * Second step of phone registration: it takes the phone number, password and invite code from the
 * starting Intent, requests an SMS code as soon as the screen opens, and allows a resend after a
 * two-minute countdown. On submit it needs a non-empty code and a ticked agreement box, then sends
 * all four values to the register call. A successful response with a body stores the login data in
 * UserManager and moves on to RegisterUserInfoActivity. The isSending flag and the CountDownTimer
 * together block resend taps while a code is fresh.
 */
package com.welvano.budan.business.user

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.R
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.WebViewActivity
import com.welvano.budan.databinding.ActivityRegisterCodeBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.LoginEntity
import com.welvano.budan.util.UserManager
import com.welvano.budan.util.getPhone2Secret
import com.king.view.splitedittext.SplitEditText

class RegisterCodeActivity : BaseActivity() {


    private lateinit var binding: ActivityRegisterCodeBinding
    private lateinit var splitEditText:SplitEditText
    lateinit var timer: CountDownTimer
    lateinit var tvSendCode: TextView
    var isSending = false
    lateinit var phone: String
    private lateinit var pwd:String
    private lateinit var inviteCode: String
    private lateinit var btnLogin: Button
    private lateinit var cbProtocol: CheckBox
    private lateinit var tvUserProtocol: TextView

    /**
     * init reads all its views from this lateinit binding, so this has to run before init.
     */
    override fun getRootView(): View {
        binding = ActivityRegisterCodeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("注册")
        splitEditText = binding.splitEditText
        tvSendCode = binding.tvSendCode
        btnLogin = binding.btnLogin
        cbProtocol = binding.cbProtocol
        tvUserProtocol = binding.tvUserProtocol

        // Missing extras become empty strings, which the emptiness checks below treat the same as
        // absent values.
        phone = intent.getStringExtra("phone") ?: ""
        pwd = intent.getStringExtra("pwd") ?: ""
        inviteCode = intent.getStringExtra("inviteCode") ?: ""

        if (TextUtils.isEmpty(phone)) {
            finish()
        } else if (TextUtils.isEmpty(pwd)) {
            finish()
        }
        binding.tvPhone.text = "您的手机" + phone.getPhone2Secret()

        // The agreement text alternates grey plain spans with two clickable spans; each clickable
        // span opens WebViewActivity on a page chosen by its type parameter, 1 or 3.
        val spanText = SpanUtils().append("注册代表我同意不单")
            .setForegroundColor(ContextCompat.getColor(this@RegisterCodeActivity, R.color.colorGrey6))
            .append(getString(R.string.login_protocol_2))
            .setClickSpan(object : ClickableSpan(){
                override fun onClick(view: View) {
                    WebViewActivity.start(this@RegisterCodeActivity,"http://admin.provider.example/script/provision/detail?type=1")
                }
            })
            .append(getString(R.string.login_protocol_3))
            .setForegroundColor(ContextCompat.getColor(this@RegisterCodeActivity, R.color.colorGrey6))
            .append(getString(R.string.login_protocol_4))
            .setClickSpan(object : ClickableSpan(){
                override fun onClick(view: View) {
                    WebViewActivity.start(this@RegisterCodeActivity,"http://admin.provider.example/script/provision/detail?type=3")
                }
            })
            .append("，且承诺，我已满十八周岁，并清楚了解不单平台禁止十八周岁以下未成年注册及使用的各项规定。")
            .setForegroundColor(ContextCompat.getColor(this@RegisterCodeActivity, R.color.colorGrey6))
            .create()
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan
        // handlers.
        tvUserProtocol.movementMethod = LinkMovementMethod.getInstance()
        tvUserProtocol.text = spanText

        // Counts down 120 seconds and ticks once a second; integer division gives the label, so
        // 119,600 ms left shows 119. onFinish restores the blue label and clears isSending, which
        // allows the next resend.
        timer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvSendCode.text = "${(millisUntilFinished / 1000)}秒后重新发送验证码"
            }
            override fun onFinish() {
                tvSendCode.setTextColor(
                    ContextCompat.getColor(
                        this@RegisterCodeActivity,
                        R.color.blue
                    )
                )
                tvSendCode.text = "发送验证码"
                isSending = false
            }
        }

        // The timer is assigned above because the success handler in sendCode starts it.
        sendCode()
    }

    override fun setListener() {
        tvSendCode.setOnClickListener {
            // Taps are ignored while a sent code's countdown is running.
            if (isSending) return@setOnClickListener
            sendCode()
        }

        btnLogin.setOnClickListener {
            // Only emptiness is checked here; a partly filled code is still submitted.
            val code = splitEditText.text.toString()
            // The code is checked before the agreement box, so an empty code shows its toast even
            // when the box is unchecked.
            when{
                code.isEmpty() -> {
                    ToastUtils.showLong("请输入验证码")
                }
                !cbProtocol.isChecked -> {
                    ToastUtils.showLong("请先阅读并同意条款")
                }
                else -> {
                    register(code)
                }
            }

        }
    }

    /**
     * isSending, the grey colour and the countdown are set only on success, so after a failed send
     * the label stays tappable.
     */
    private fun sendCode() {
        HttpManager.getInstance().sendCode(object : ErrorObserver<HttpData<Any>>(this@RegisterCodeActivity){
            override fun onSuccess(t: HttpData<Any>) {
                isSending = true
                tvSendCode.setTextColor(
                    ContextCompat.getColor(
                        this@RegisterCodeActivity,
                        R.color.colorGreyB
                    )
                )
                timer.start()
            }
        }, phone)
    }

    private fun register(code:String){
        // Both the success and failure handlers hide this dialog.
        showLoadingDialog("加载中")
        HttpManager.getInstance().register(object : ErrorObserver<HttpData<LoginEntity>>(this@RegisterCodeActivity){
            override fun onSuccess(t: HttpData<LoginEntity>) {
                hideLoadingDialog()
                val loginEntity = t.get()
                // With a null body only the dialog is hidden, and the user stays on this screen.
                if (loginEntity != null) {
                    UserManager.sInstance.savePhone(phone)
                    UserManager.sInstance.saveToken(loginEntity.accessToken)
                    UserManager.sInstance.saveUserId(loginEntity.userId)
                    UserManager.sInstance.saveInfoStatus(loginEntity.isOver)

                    startActivity(Intent(this@RegisterCodeActivity,RegisterUserInfoActivity::class.java))

                    // Finishing means Back from the next screen does not return to code entry.
                    finish()
                }
            }

            // The loading dialog is dismissed and the server's message shown; the entered code
            // stays for another attempt.
            override fun onFailed(t: Throwable) {
                hideLoadingDialog()
                super.onFailed(t)
            }
        }, phone, pwd, code, inviteCode )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick from writing to views after the activity is destroyed.
        timer.cancel()
    }


}
