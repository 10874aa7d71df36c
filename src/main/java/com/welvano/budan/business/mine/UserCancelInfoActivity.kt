/*
 * Info page shown before account cancellation. Cancel simply closes it, and confirm opens
 * UserCancelActivity.
 */
package com.welvano.budan.business.mine

import android.content.Intent
import android.view.View
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityUserCancelInfoBinding

class UserCancelInfoActivity : BaseActivity() {
    private lateinit var binding: ActivityUserCancelInfoBinding

    override fun getRootView(): View {
        binding = ActivityUserCancelInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
    setPageTitle("注销说明")
        binding.tvCancel.setOnClickListener {
            finish()
        }
        binding.tvConfirm.setOnClickListener {
            startActivity(Intent(this,UserCancelActivity::class.java))
            // Finishing means backing out of the cancellation screen skips this page.
            finish()
        }
    }


}
