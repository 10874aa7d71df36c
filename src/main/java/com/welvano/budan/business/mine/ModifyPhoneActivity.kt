/*
 * Shows the current phone number in masked form. On submit, it opens ModifyPhone1Activity without
 * the "key" extra, so that screen runs as the first step, and then calls finish() so this screen
 * leaves the back stack.
 */
package com.welvano.budan.business.mine

import android.content.Intent
import android.view.View
import com.welvano.budan.R
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityModifyPhoneBinding
import com.welvano.budan.util.UserManager
import com.welvano.budan.util.getPhone2Secret

class ModifyPhoneActivity : BaseActivity() {

    private lateinit var binding: ActivityModifyPhoneBinding

    override fun getRootView(): View {
        binding = ActivityModifyPhoneBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("更换手机号")

        binding.tvPhone.text = getString(R.string.setting_modify_phone, UserManager.sInstance.phone.getPhone2Secret())

        binding.tvSubmit.setOnClickListener {
            val intent = Intent(this, ModifyPhone1Activity::class.java)
            startActivity(intent)
            finish()
        }
    }

}
