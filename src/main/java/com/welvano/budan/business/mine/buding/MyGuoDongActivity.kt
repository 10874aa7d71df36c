/*
 * Shows the string that MyBuDingActivity passes under the "key" extra as this page's amount; with
 * no extra the text is null and the view shows nothing.
 */
package com.welvano.budan.business.mine.buding

import android.view.View
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityMyGuoDongBinding

class MyGuoDongActivity : BaseActivity() {
    private lateinit var binding: ActivityMyGuoDongBinding

    override fun getRootView(): View {
        binding = ActivityMyGuoDongBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("我的果冻")
        binding.tvAmount.text = intent.getStringExtra("key")
    }
}
