/*
 * Teen mode home screen that stays in front until teen mode is switched off. It registers with
 * EventBus in init and unregisters in onDestroy. The close button opens TeenAgeCloseActivity,
 * which posts UpdateTeenAgeEvent(false) after a correct password, and that event finishes this
 * screen.
 */
package com.welvano.budan.business.mine.teenage

import android.content.Intent
import android.view.View
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.FragmentTeenageBinding
import com.welvano.budan.event.UpdateTeenAgeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * 青少年模式首页
 */
class TeenAgeActivity : BaseActivity() {

    private lateinit var binding: FragmentTeenageBinding

    override fun getRootView(): View {
        binding = FragmentTeenageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        EventBus.getDefault().register(this)
        binding.btnClose.setOnClickListener {
            val intent = Intent(this, TeenAgeCloseActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Back press is ignored, so this screen does not close on back.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTeenAge(event: UpdateTeenAgeEvent) {
        // Events with isOpen true leave the screen open; only a switch-off closes it.
        if (!event.isOpen) {
            finish()
        }
    }

}
