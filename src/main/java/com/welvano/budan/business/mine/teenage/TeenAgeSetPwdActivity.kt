/*
 * Chooses the teen-mode password in two passes through the same activity. The first instance,
 * started without a "pwd" extra, takes an entry, relaunches itself carrying it as that extra, and
 * finishes. The second instance labels the field as confirmation and compares the new entry with
 * the first one. On a match it saves the password in SPUtils under Constants.SP_PWD_TEENAGE_MODE
 * and posts UpdateTeenAgeEvent(true); otherwise it shows a mismatch toast and stays.
 */
package com.welvano.budan.business.mine.teenage

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.config.Constants
import com.welvano.budan.databinding.ActivityTeenageSetPwdBinding
import com.welvano.budan.event.UpdateTeenAgeEvent
import org.greenrobot.eventbus.EventBus

/**
 *
 * 设置密码。这个activity，有两处跳转
 * 第一次进来是设置密码，没有设置过密码，设置密码后再确认一次
 * 第二次进来是，确认第一次输入的密码
 *
 * 关闭青少年模式不是这里的界面
 */
class TeenAgeSetPwdActivity : BaseActivity() {

    private lateinit var binding: ActivityTeenageSetPwdBinding

    //第一次输入的密码
    private var pwd = ""

    override fun getRootView(): View {
        binding = ActivityTeenageSetPwdBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("设置青少年模式")
        // Present only on the second pass; a missing extra leaves pwd empty, which marks the first
        // pass.
        val tempPwd = intent.getStringExtra("pwd")
        //第二次进来时带有第一次输入的密码
        tempPwd?.let {
            pwd = it
        }
        // Only changes the label; the button handler repeats the blank check to choose its branch.
        if (pwd.isNotBlank()) {
            binding.tvPwd.text = "确认密码"
        }
        binding.btnOpen.setOnClickListener {
            // Shadows the field: this.pwd below is the first-pass value, while the plain pwd is
            // the text just typed.
            val pwd = binding.splitEditText.text.toString()
            when {
                TextUtils.isEmpty(pwd) -> {
                    //显示请输入密码
                    ToastUtils.showLong("请输入密码")
                }
                pwd.length < 4 -> {
                    //显示密码长度不能小于4位
                    ToastUtils.showLong("密码长度不能小于4位")
                }
                else -> {
                    // First pass: typing 1234 starts a new instance with extra pwd=1234 and closes
                    // this one, so back skips it.
                    if (this.pwd.isBlank()) {
                        val intent = Intent(this, TeenAgeSetPwdActivity::class.java)
                        intent.putExtra("pwd", pwd)
                        startActivity(intent)
                        //设置过
                        finish()
                    } else {
                        // Second pass: 1234 then 1234 saves the password and turns the mode on,
                        // while 1234 then 1243 only shows the toast and allows a retry on the same
                        // screen.
                        if (this.pwd == pwd) {
                            //已开启
                            SPUtils.getInstance().put(Constants.SP_PWD_TEENAGE_MODE, this.pwd)
                            EventBus.getDefault().post(UpdateTeenAgeEvent(true))
                            finish()
                        } else {
                            ToastUtils.showLong("密码不一致")
                        }
                    }

                }
            }
        }
        binding.splitEditText.addTextChangedListener(
            object :TextWatcher{
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Hides the keyboard when the length reaches exactly 4; saving still waits for
                    // the button.
                    if(s?.length == 4){
                        KeyboardUtils.hideSoftInput(this@TeenAgeSetPwdActivity)
                    }
                }

            }
        )
        // Raised on open so each pass starts ready for typing.
        KeyboardUtils.showSoftInput(this)
    }
}
