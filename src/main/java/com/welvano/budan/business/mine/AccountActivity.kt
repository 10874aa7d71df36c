/*
 * Shows the signed-in user's phone number with a +86 prefix and sends three rows to the screens
 * for changing the phone, setting the password and cancelling the account.
 */
package com.welvano.budan.business.mine

import android.content.Intent
import android.view.View
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.user.ForgetPwdActivity
import com.welvano.budan.databinding.ActivityAccoutBinding
import com.welvano.budan.util.UserManager
import com.welvano.budan.util.getPhone2Secret

class AccountActivity : BaseActivity() {
    private lateinit var binding: ActivityAccoutBinding

    override fun getRootView(): View {
        binding = ActivityAccoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("账户与安全")
        // The number is read from the UserManager singleton each time init runs, and it passes
        // through getPhone2Secret before it is shown.
        binding.tvPhone.text = "+86 " + UserManager.sInstance.phone.getPhone2Secret()
    }

    override fun setListener() {
        binding.llPhone.setOnClickListener {
            startActivity(
                Intent(
                    this@AccountActivity,
                    ModifyPhoneActivity::class.java
                )
            )
        }
        binding.llPassword.setOnClickListener {
            startActivity(
                Intent(
                    this@AccountActivity,
                    ForgetPwdActivity::class.java
                ).putExtra("isResetPwd", false)
            )
        }
        binding.llLogout.setOnClickListener {
            startActivity(
                Intent(
                    this@AccountActivity,
                    UserCancelInfoActivity::class.java
                )
            )
        }
    }

}
