/*
 * Turns teen mode off after checking an entry against the password stored in SPUtils under
 * Constants.SP_PWD_TEENAGE_MODE. It reuses the set-password layout, relabelling the field and
 * showing a forgot-password link. On a match it removes the stored key and posts
 * UpdateTeenAgeEvent(false), which TeenAgeActivity uses to finish itself. A wrong entry only shows
 * a toast and the screen stays open for another try.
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
 * 关闭青少年模式
 * 设置过密码需要输入密码确认
 */
class TeenAgeCloseActivity : BaseActivity() {

    private lateinit var binding: ActivityTeenageSetPwdBinding

    /**
     * Saved password, read once in init and compared against every submitted entry.
     */
    private lateinit var pwd: String

    override fun getRootView(): View {
        binding = ActivityTeenageSetPwdBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("关闭青少年模式")
        binding.tvPwd.text = "输入密码"
        binding.tvForgetPwd.visibility = View.VISIBLE
        pwd = SPUtils.getInstance().getString(Constants.SP_PWD_TEENAGE_MODE)
        binding.btnOpen.setOnClickListener {
            // This local shadows the field, so the saved value has to be read as this.pwd below.
            val pwd = binding.splitEditText.text.toString()
            when {
                TextUtils.isEmpty(pwd) -> {
                    //显示请输入密码
                    ToastUtils.showLong("请输入密码")
                }
                // Entries of one to three characters are rejected before any comparison; for
                // example "123" gets the length toast.
                pwd.length < 4 -> {
                    //显示密码长度不能小于4位
                    ToastUtils.showLong("密码长度不能小于4位")
                }
                else -> {
                    if (this.pwd == pwd) {
                        //已关闭
                        SPUtils.getInstance().remove(Constants.SP_PWD_TEENAGE_MODE)
                        // TeenAgeActivity finishes itself when it receives this event with isOpen
                        // false.
                        EventBus.getDefault().post(UpdateTeenAgeEvent(false))
                        finish()
                    } else {
                        ToastUtils.showLong("密码错误")
                    }
                }
            }
        }
        binding.tvForgetPwd.setOnClickListener {
            val intent = Intent(this, TeenAgeForgetPwdActivity::class.java)
            startActivity(intent)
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
                    // Hides the keyboard when the text length reaches exactly 4; nothing is
                    // submitted until the button is tapped.
                    if(s?.length == 4){
                        KeyboardUtils.hideSoftInput(this@TeenAgeCloseActivity)
                    }
                }

            }
        )
        // Raised as soon as the screen opens so the password can be typed without tapping the
        // field first.
        KeyboardUtils.showSoftInput(this)
    }

}
