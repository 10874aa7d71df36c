/*
 * Introduction screen for turning teen mode on. Tapping the open button starts
 * TeenAgeSetPwdActivity, where the password is chosen, and finishes this screen so back does not
 * return to it.
 */
package com.welvano.budan.business.mine.teenage

import android.content.Intent
import android.view.View
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityOpenTeenageBinding

/**
 * 开启青少年模式
 * 需要设置一个密码，4位
 */
class OpenTeenAgeActivity : BaseActivity() {

    private lateinit var binding: ActivityOpenTeenageBinding

    override fun getRootView(): View {
        binding = ActivityOpenTeenageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("设置青少年模式")
        binding.btnOpen.setOnClickListener {
            val intent = Intent(this, TeenAgeSetPwdActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
}
