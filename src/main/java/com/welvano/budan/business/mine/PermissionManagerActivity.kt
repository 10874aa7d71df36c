/*
 * Shows a page whose single button opens this app's details screen in system Settings, where its
 * permissions can be changed.
 */
package com.welvano.budan.business.mine

import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityPermissionManagerBinding

class PermissionManagerActivity : BaseActivity() {
    private lateinit var binding: ActivityPermissionManagerBinding

    override fun getRootView(): View {
        binding = ActivityPermissionManagerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("系统权限管理")
        binding.goToSetting.setOnClickListener { AppUtils.launchAppDetailsSettings() }
    }
}
