/*
 * Shows a consent dialog on first start, then logs the user in with a phone number and password
 * and sends them to the next screen. Once a consent flag is stored in SPUtils, checkLogin reuses
 * any saved UserManager session. Otherwise the login button validates the form, calls
 * HttpManager.login and saves the token, user id and profile status. Both paths then sign in to
 * the Tencent IM SDK through loginIM. After that succeeds, the user goes to MainActivity if the
 * profile is complete or to RegisterUserInfoActivity if not, and this screen finishes.
 */
package com.welvano.budan.business.user

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvano.budan.App
import com.welvano.budan.R
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.MainActivity
import com.welvano.budan.business.WebViewActivity
import com.welvano.budan.config.Constants
import com.welvano.budan.databinding.ActivityLoginBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.LoginEntity
import com.welvano.budan.util.GenerateTestUserSig
import com.welvano.budan.util.UserManager
import com.welvano.budan.widget.CustomSingleTipDialog
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback

import kotlin.system.exitProcess

class LoginActivity : BaseActivity() {

    companion object {
        private const val URL_USER = "http://admin.app-host.example/script/provision/detail?type=1"
        private const val URL_PRIVATE = "http://admin.app-host.example/script/provision/detail?type=3"

        // Tencent IM SDKAppID
        private const val IM_SDK_APP_ID = 0
    }

    /**
     * getRootView creates binding and init copies views out of it. setListener dereferences
     * tvLogin, so it can only run after both of those have run.
     */
    private lateinit var binding: ActivityLoginBinding
    private lateinit var etPhone: EditText
    private lateinit var etPwd: EditText
    private lateinit var cbProtocol: CheckBox
    private lateinit var tvLogin: Button

    override fun init() {
        etPhone = binding.etPhone
        etPwd = binding.etPwd
        cbProtocol = binding.cbProtocol
        tvLogin = binding.tvLogin

        // Until the consent flag is set, checkLogin is deferred to the dialog's agree buttons, so
        // no gallery setup, session restore or IM login happens before consent.
        if (!SPUtils.getInstance().getBoolean(Constants.SP_AGREE_PRIVATE_PROTOCOL)) {//是否同意过隐私政策
            showProtocolDialog()
        } else {
            checkLogin()
            // The extra defaults to false when it is absent. When it is true, the other-device
            // notice opens on top of whatever checkLogin's IM attempt is doing.
            val need = intent.getBooleanExtra("needShowDialog", false)
            if (need) {
                CustomSingleTipDialog(
                    this,
                    "提示",
                    "检测到您的账号已在其他设备登录。\n请确保是本人操作，如非本人操作，请立刻重新登录并修改账号密码。",
                    "重新登录"
                ).dialog.show()
            }
        }
    }

    override fun getRootView(): View {
        binding = ActivityLoginBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    /**
     * Login, forgot-password and register all pass through showAgeDialog, which runs the action
     * straight away. The two agreement links open their pages directly.
     */
    override fun setListener() {
        tvLogin.setOnClickListener {
            // checkForm shows its own toast and focus, so a false result just stops here.
            if (checkForm())
                showAgeDialog { login() }
        }
        binding.tvForgetPwd.setOnClickListener {
            showAgeDialog { startActivity(Intent(this, ForgetPwdActivity::class.java)) }
        }
        binding.tvRegister.setOnClickListener {
            showAgeDialog { startActivity(Intent(this, RegisterActivity::class.java)) }
        }
        binding.tvUserProtocol.setOnClickListener {
            WebViewActivity.start(this, URL_USER)
        }
        binding.tvPrivateProtocol.setOnClickListener {
            WebViewActivity.start(this, URL_PRIVATE)
        }
    }

    /**
     * 是否已经登录
     */
    private fun checkLogin() {
        // Gallery setup is placed here, so it only happens after consent has been recorded,
        // whether or not a saved session exists.
        App.getInstance().initGalleryFinal()
        // With no saved session nothing happens, and the user stays on the form.
        if (UserManager.sInstance.isLogin) {
            loginIM(UserManager.sInstance.userId) { isSuccess ->
                if (isSuccess) {
                    // This reads the stored completeness flag that login() writes through
                    // saveInfoStatus. If IM login fails, the callback gets false and the user
                    // stays here.
                    if (UserManager.sInstance.infoCompleteness)//信息完善
                        // NEW_TASK plus CLEAR_TASK clears the task, so back cannot return to
                        // login. The other branch uses no flags, so finish() below is what removes
                        // this screen in both cases.
                        startActivity(
                            Intent(
                                this,
                                MainActivity::class.java
                            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                    else
                        startActivity(Intent(this, RegisterUserInfoActivity::class.java))
                    finish()
                }
            }
        }
    }

    /**
     * 登录IM
     */
    private fun loginIM(userId: String, isRetry: Boolean = false, callback: (Boolean) -> Unit) {
        // Each attempt shows the loading dialog and hides it in either callback, so a retry shows
        // it again.
        showLoadingDialog("正在登录...")
        TUILogin.login(
            App.getInstance().applicationContext,
            IM_SDK_APP_ID,
            userId,
            GenerateTestUserSig.genTestUserSig(userId),
            object : TUICallback() {
                override fun onError(code: Int, desc: String) {
                    hideLoadingDialog()
                    if (isRetry) {//重试失败
                        ToastUtils.showLong("IM初始化失败=$code:$desc")
                        callback.invoke(false)
                    } else {
                        //登陆失败重试一次
                        loginIM(userId, true, callback)
                    }
                }

                override fun onSuccess() {
                    hideLoadingDialog()
                    callback.invoke(true)
                }
            }
        )
    }

    /**
     * Checks run in a fixed order and stop at the first failure. For example, phone "123" with a
     * password and the box unchecked produces only the format toast and refocuses the phone field.
     * The checkbox is only reported once the phone number passes.
     */
    private fun checkForm(): Boolean {
        return when {
            TextUtils.isEmpty(etPhone.text) -> {
                ToastUtils.showLong("请输入手机号");etPhone.requestFocus();false
            }
            TextUtils.isEmpty(etPwd.text) -> {
                ToastUtils.showLong("请输入密码");etPwd.requestFocus();false
            }
            !RegexUtils.isMobileSimple(etPhone.text) -> {
                ToastUtils.showLong("请输入正确的手机号");etPhone.requestFocus();false
            }
            !cbProtocol.isChecked -> {
                ToastUtils.showLong("请阅读并同意协议");false
            }
            else -> true
        }
    }

    /**
     * 登录
     */
    fun login() {
        // Hidden on both success and failure before loginIM shows its own dialog.
        showLoadingDialog("正在登录")
        val observer: ErrorObserver<HttpData<LoginEntity>> =
            object : ErrorObserver<HttpData<LoginEntity>>(this) {

                override fun onSuccess(t: HttpData<LoginEntity>) {
                    hideLoadingDialog()
                    // If the response has no entity, the dialog is already hidden and nothing is
                    // saved or opened.
                    val loginEntity = t.get()
                    if (loginEntity != null) {
                        // These values are saved before the IM attempt, so they stay stored even
                        // if both IM attempts fail.
                        UserManager.sInstance.savePhone(etPhone.text.toString())
                        UserManager.sInstance.saveToken(loginEntity.accessToken)
                        UserManager.sInstance.saveUserId(loginEntity.userId)
                        UserManager.sInstance.saveInfoStatus(loginEntity.isOver)
                        loginIM(loginEntity.userId) { isSuccess ->
                            if (isSuccess) {
                                // Routes on the response's isOver, the same value just saved as
                                // the info status.
                                if (loginEntity.isOver)//信息完善
                                    startActivity(
                                        Intent(this@LoginActivity, MainActivity::class.java).setFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    )
                                else
                                    startActivity(Intent(this@LoginActivity, RegisterUserInfoActivity::class.java))
                                finish()
                            }
                        }

                    }
                }

                override fun onFailed(t: Throwable) {
                    hideLoadingDialog()
                    // Hides the dialog first, then defers to ErrorObserver's own failure handling.
                    super.onFailed(t)
                }

            }
        // Phone and password are read from the fields when the request is made, as raw strings.
        HttpManager.getInstance().login(observer, etPhone.text.toString(), etPwd.text.toString())
    }

    /**************************************隐私政策提示**************************************/
    private fun showProtocolDialog() {

        // Inflated with no parent because the view is handed to the dialog builder, not to a
        // layout.
        val customView = layoutInflater.inflate(R.layout.dialog_private_protocol, null)
        val dialog: AlertDialog = MaterialAlertDialogBuilder(
            this,
            com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert
        )
            .setView(customView)
            .show()
        // An empty BitmapDrawable replaces the window background, so only the custom layout's own
        // background shows.
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(BitmapDrawable())

        val tvProtocolContent = customView.findViewById<TextView>(R.id.tvProtocolContent)

        // SpanUtils applies each setClickSpan to the segment appended just before it. That makes
        // only the two agreement titles into links to their pages.
        val spanUtils = SpanUtils()
            .append("为了更好地帮助您在不单上进行寻找朋友、聊天等社交活动，我们可能会根据您使用服务的具体功能需要，收集必要的用户信息。请确认您已阅读并同意")
            .append(getString(R.string.login_protocol_2))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    WebViewActivity.start(this@LoginActivity, URL_USER)
                }
            })
            .append("、").append(getString(R.string.login_protocol_4))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    WebViewActivity.start(this@LoginActivity, URL_PRIVATE)
                }
            })
            .append("。您承诺您已满十八周岁，已清楚了解翻咔平台“禁止十八周岁以下的未成年人注册及使用”的各项规定。我们整理了可能收集的信息及使用目的，特此说明如下：\n" +
                    "1、为了保障您账号的使用安全，并实现文件的下载及缓存、本地设置文件的读取、从相册上保存或下载照片和视频的功能，我们会申请手机的存储权限。\n" +
                    "2、为了实现问题诊断、数据分析及消息推送，我们会申请获取设备权限并采集包括IMEI、IMSI在内的设备信息，以及收集其他设备信息如网络设备硬件地址、日志信息以及运行状态信息。\n" +
                    "3、当您使用“交友”功能时，我们会申请设备的位置权限。\n" +
                    "4、当您使用语音聊天、拍照上传图片、视频聊天时，我们会申请麦克风权限和摄像头权限。\n" +
                    "5、上述权限均不会默认或强制开启收集信息，如需关闭您也可以在系统中撤销权限。")
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvProtocolContent.movementMethod =
            LinkMovementMethod.getInstance() //开始响应点击事件
        tvProtocolContent.text = spanUtils.create()

        customView.findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            // Storing the flag sends future starts down init's else branch. checkLogin then runs
            // the session check for this start.
            SPUtils.getInstance().put(Constants.SP_AGREE_PRIVATE_PROTOCOL, true)
            checkLogin()
            dialog.dismiss()
        }
        customView.findViewById<TextView>(R.id.tvDisagree).setOnClickListener {
            showConfirmDialog()
            // The confirm dialog is shown first and this one closes after 200 ms, so the confirm
            // dialog is already on screen when this one disappears.
            customView.postDelayed({ dialog.dismiss() }, 200)
        }
    }

    /**
     * Second chance for consent: agree works as in the first dialog, and disagree dismisses the
     * dialog and ends the process with status 0.
     */
    private fun showConfirmDialog() {

        val customView =
            layoutInflater.inflate(R.layout.dialog_private_protocol_confirm, null)
        val dialog: AlertDialog = MaterialAlertDialogBuilder(
            this,
            com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert
        )
            .setView(customView)
            .show()
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(BitmapDrawable())

        val tvProtocolContent = customView.findViewById<TextView>(R.id.tvProtocolContent)
        // Text built the same way as the first dialog: each setClickSpan turns the title appended
        // just before it into a link.
        val spanUtils = SpanUtils()
            .append("同意").append(getString(R.string.login_protocol_2))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    WebViewActivity.start(this@LoginActivity, URL_USER)
                }
            })
            .append(getString(R.string.login_protocol_3))
            .append(getString(R.string.login_protocol_4))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    WebViewActivity.start(this@LoginActivity, URL_PRIVATE)
                }
            })
            .append("是继续使用不单软件的前提。如果不同意，我们将尊重您的选择，但无法向您提供不单的软件服务。")
        tvProtocolContent.movementMethod =
            LinkMovementMethod.getInstance() //开始响应点击事件
        tvProtocolContent.text = spanUtils.create()

        // Same agree path as the first dialog: store the flag, then run the session check.
        customView.findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            SPUtils.getInstance().put(Constants.SP_AGREE_PRIVATE_PROTOCOL, true)
            checkLogin()
            dialog.dismiss()
        }
        customView.findViewById<TextView>(R.id.tvDisagree).setOnClickListener {
            dialog.dismiss()
            exitProcess(0)
        }
    }

    /**************************************十八岁提示**************************************/
    private fun showAgeDialog(result: (() -> Unit)) {
        result()
    }

    /**
     * The dialog is dismissed before the action runs, so anything the action starts appears after
     * the dialog is gone.
     */
    private fun showAgeDialogConfirm(dialog: AlertDialog, result: (() -> Unit), view: View) {
        dialog.dismiss()
        result()
    }

    /**
     * Dismisses the dialog, then ends the whole process with exit status 0.
     */
    private fun showAgeDialogCancel(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        exitProcess(0)
    }
}
