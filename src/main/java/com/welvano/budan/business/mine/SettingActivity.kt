/*
 * Settings screen whose rows each lead somewhere: other screens, the system details page for this
 * app, clearing internal cache, or a confirmed logout. getRootView inflates the binding that
 * setListener later reads, so it has to run first.
 */
package com.welvano.budan.business.mine

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.mine.teenage.OpenTeenAgeActivity
import com.welvano.budan.databinding.ActivitySettingBinding
import com.welvano.budan.util.UserManager
import com.welvano.budan.widget.TipDialog

class SettingActivity : BaseActivity() {
    private lateinit var binding: ActivitySettingBinding

    override fun getRootView(): View {
        binding = ActivitySettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("设置")
    }

    override fun setListener() {
        binding.llAccount.setOnClickListener {
            startActivity(Intent(this, AccountActivity::class.java))
        }
        binding.llMessage.setOnClickListener { AppUtils.launchAppDetailsSettings() }
        binding.llPrivate.setOnClickListener {
            startActivity(Intent(this, PrivateSettingActivity::class.java))
        }
        binding.llTeenAge.setOnClickListener {
            startActivity(Intent(this, OpenTeenAgeActivity::class.java))
            // Closing settings here means backing out of the teen-age screen does not return to
            // this page.
            finish()
        }
        binding.llClearCache.setOnClickListener {
            CleanUtils.cleanInternalCache()
            // The toast is posted on the row's view and shows 1000 ms after the clean call
            // returns, whatever that call's result was.
            binding.llClearCache.postDelayed({ToastUtils.showLong("已清除缓存数据")},1000)
        }
        binding.llClearRecord.setOnClickListener {
        }
        binding.llAbout.setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }
        binding.tvLogout.setOnClickListener {
            // The trailing lambda is the callback handed to TipDialog. It calls logout with this
            // activity as the context.
            TipDialog(this, "提示", "确定要退出登录吗？", "取消", "确定") {
                UserManager.sInstance.logout(this)
            }.dialog.show()
        }
    }
}
