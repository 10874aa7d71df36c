/*
 * Presents three contact rows. Tapping one copies a fixed value to the system clipboard through
 * ClipboardUtils and confirms it with a long toast.
 */
package com.welvano.budan.business.mine

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityContactUsBinding

class ContactUsActivity : BaseActivity() {

    private lateinit var binding: ActivityContactUsBinding
    override fun getRootView(): View {
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("关于我们")
        // Each tap replaces whatever the clipboard held before, and nothing restores the earlier
        // content; the copied values are hard-coded in these listeners.
        binding.llQQ.setOnClickListener {
            ClipboardUtils.copyText("10000000")
            ToastUtils.showLong("已复制QQ号到剪切板")
        }
        binding.llPhone.setOnClickListener {
            ClipboardUtils.copyText("13800000000")
            ToastUtils.showLong("已复制电话到剪切板")
        }
        binding.llMail.setOnClickListener {
            ClipboardUtils.copyText("support@mail.example")
            ToastUtils.showLong("已复制邮箱到剪切板")
        }
    }
}
