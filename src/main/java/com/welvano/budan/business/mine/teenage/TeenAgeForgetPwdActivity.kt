/*
 * Forgot-password screen for teen mode. Its single button logs the user out through UserManager;
 * it neither shows nor resets the stored teen-mode password.
 */
package com.welvano.budan.business.mine.teenage

import android.view.View
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityTeenageForgetPwdBinding
import com.welvano.budan.util.UserManager

/**
 *
 * 忘记密码
 */
class TeenAgeForgetPwdActivity : BaseActivity() {

    private lateinit var binding: ActivityTeenageForgetPwdBinding

    override fun getRootView(): View {
        binding = ActivityTeenageForgetPwdBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("忘记密码")
        binding.btnOpen.setOnClickListener {
            //退出登录
            UserManager.sInstance.logout(this)
        }
    }
}
