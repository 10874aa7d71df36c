/*
 * Shows the real-name verification result from the "name" and "desc" intent extras. A non-blank
 * name shows the success icon and the verified name. Otherwise, a non-blank desc shows the failure
 * icon, the rejection reason and a resubmit button. If both are blank, nothing is changed and the
 * layout's default state stays.
 */
package com.welvano.budan.business.mine.buding

import android.content.Intent
import android.view.View
import com.welvano.budan.R
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityAuthorizeStateBinding

/**
 * 实名认证状态
 *
 */
class AuthorizeStateActivity : BaseActivity() {

    private lateinit var binding: ActivityAuthorizeStateBinding

    /**
     * init reads binding, so this must run before init, or the lateinit access throws.
     */
    override fun getRootView(): View {
        binding = ActivityAuthorizeStateBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("实名认证")
        val name = intent.getStringExtra("name")
        val desc = intent.getStringExtra("desc")
        // name is checked first, so a verified name wins even when desc is also present.
        if (!name.isNullOrBlank()) {
            binding.ivStatus.setImageResource(R.drawable.ic_auth_suc)
            binding.tvStatus.text = "实名认证状态：已认证（${name}）"
        } else if (!desc.isNullOrBlank()) {
            binding.ivStatus.setImageResource(R.drawable.ic_auth_fail)
            binding.tvStatus.text = "实名认证状态：未通过"
            binding.tvStatusDesc.text = "原因：$desc"
            binding.tvStatusDesc.visibility = View.VISIBLE
            binding.tvSubmit.visibility = View.VISIBLE
            binding.tvSubmit.setOnClickListener {
                startActivity(Intent(this, AuthorizeActivity::class.java))
                // Finishing replaces this status page with the form instead of leaving it on the
                // back stack.
                finish()
            }
        }
    }

}
