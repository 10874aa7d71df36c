/*
 * Collects a phone number, a password typed twice and an optional invite code, checks them on the
 * device, then passes them to RegisterCodeActivity as intent extras; nothing is sent to a server
 * here. getRootView inflates the binding. init reads that binding to cache the views and builds a
 * consent line whose two clickable parts open WebViewActivity pages. setListener wires the next
 * button to validation and navigation. init depends on getRootView having run first.
 */
package com.welvano.budan.business.user

import android.content.Intent
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.R
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.WebViewActivity
import com.welvano.budan.databinding.ActivityRegisterBinding

class RegisterActivity : BaseActivity() {
    /**
     * Assigned only in getRootView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityRegisterBinding
    private lateinit var etPhone: EditText
    private lateinit var etPwd: EditText
    private lateinit var etPwdConfirm: EditText
    private lateinit var etInviteCode: EditText
    private lateinit var btnNext: Button
    private lateinit var cbProtocol: CheckBox
    private lateinit var tvUserProtocol: TextView

    override fun getRootView(): View {
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("注册")
        etPhone = binding.etPhone
        etPwd = binding.etPwd
        etPwdConfirm = binding.etPwdConfirm
        etInviteCode = binding.etInviteCode
        btnNext = binding.btnNext
        cbProtocol = binding.cbProtocol
        tvUserProtocol = binding.tvUserProtocol
        // Each setForegroundColor or setClickSpan styles the segment appended just before it, so
        // only the two protocol strings are clickable.
        val utils = SpanUtils()
        utils
            .append("注册代表我同意不单")
            .setForegroundColor(ContextCompat.getColor(this, R.color.colorGrey6))
            .append(getString(R.string.login_protocol_2))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(
                        this@RegisterActivity,
                        "http://admin.sample-host.example/script/provision/detail?type=1"
                    )
                }
            })
            .append(getString(R.string.login_protocol_3))
            .setForegroundColor(ContextCompat.getColor(this, R.color.colorGrey6))
            .append(getString(R.string.login_protocol_4))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(
                        this@RegisterActivity,
                        "http://admin.sample-host.example/script/provision/detail?type=3"
                    )
                }
            })
            .append("，且承诺，我已满十八周岁，并清楚了解不单平台禁止十八周岁以下未成年注册及使用的各项规定。")
            .setForegroundColor(ContextCompat.getColor(this, R.color.colorGrey6))
        // Without LinkMovementMethod the ClickableSpans would still be drawn but would ignore
        // taps.
        tvUserProtocol.movementMethod = LinkMovementMethod.getInstance()
        tvUserProtocol.text = utils.create()
    }

    override fun setListener() {
        btnNext.setOnClickListener {
            // register runs only when every check in checkForm passes; otherwise the user stays on
            // this screen.
            if (checkForm()) {
                register()
            }
        }
    }

    /** 验证表单  */
    private fun checkForm(): Boolean {
        // Checks run in a fixed order and stop at the first failure, showing one toast and usually
        // focusing the field at fault. For example, an empty phone is reported even if the
        // password is also wrong.
        if (TextUtils.isEmpty(etPhone.text)) {
            ToastUtils.showLong("请输入手机号")
            etPhone.requestFocus()
            return false
        }
        if (TextUtils.isEmpty(etPwd.text)) {
            ToastUtils.showLong("请输入密码")
            etPwd.requestFocus()
            return false
        }
        if (TextUtils.isEmpty(etPwdConfirm.text)) {
            ToastUtils.showLong("请输入确认密码")
            etPwdConfirm.requestFocus()
            return false
        }
        // Format is checked only after all three required fields are known to be non-empty.
        if (!RegexUtils.isMobileSimple(etPhone.text)) {
            ToastUtils.showLong("请输入正确的手机号")
            etPhone.requestFocus()
            return false
        }
        // Counts characters in the raw text, so 6 and 16 pass while 5 or 17 fail.
        if (etPwd.text.length !in 6..16) {
            ToastUtils.showLong("密码需要为6-16位字符")
            etPwd.requestFocus()
            return false
        }
        val pwd: String = etPwd.text.toString()
        val pwdConfirm: String = etPwdConfirm.text.toString()
        // On a mismatch no field is focused, so focus stays where it was.
        if (pwd != pwdConfirm) {
            ToastUtils.showLong("两次密码不一致")
            return false
        }
        // Consent is checked last, so its toast appears only when every field is already valid.
        if (!cbProtocol.isChecked) {
            ToastUtils.showLong("请阅读并同意条款")
            return false
        }
        return true
    }

    /** 下一步注册  */
    private fun register() {
        // Extras are keyed phone, pwd and inviteCode. An untouched invite field is sent as an
        // empty string, not null.
        startActivity(
            Intent(this@RegisterActivity, RegisterCodeActivity::class.java)
                .putExtra("phone", etPhone.text.toString())
                .putExtra("pwd", etPwd.text.toString())
                .putExtra("inviteCode", etInviteCode.text.toString())
        )
    }
}
