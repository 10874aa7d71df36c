/*
 * Hosts the three main pages in a ViewPager2 that only the tab bar can move, and listens on
 * EventBus for teenage-mode changes. init registers the subscriber and checks the saved
 * teenage-mode password once, so a stored one opens TeenAgeActivity at start; it then wires the
 * pager, its adapter and the tabs. onDestroy unregisters. Re-selecting a tab asks
 * FriendShipFragment or SquareFragment to refresh, and the third page has no reselect action.
 */
package com.welvano.budan.business

import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvano.budan.R
import com.welvano.budan.adapter.FragmentAdapter
import com.welvano.budan.business.fragment.FriendShipFragment
import com.welvano.budan.business.fragment.MineFragment
import com.welvano.budan.business.fragment.SquareFragment
import com.welvano.budan.business.mine.teenage.TeenAgeActivity
import com.welvano.budan.config.Constants
import com.welvano.budan.event.UpdateTeenAgeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页: the tabs 交友, 广场 and 我的. Re-selecting a tab refreshes its page.
 */
class MainActivity : BaseActivity() {

    /**
     * Order matters: pager position n shows fragments[n] under the tab layout tabs[n].
     */
    private val fragments = listOf(FriendShipFragment(), SquareFragment(), MineFragment())
    private val tabs = listOf(R.layout.item_tablayout_1, R.layout.item_tablayout_2, R.layout.item_tablayout_3)

    override fun getRootView(): View = layoutInflater.inflate(R.layout.activity_main, null)

    override fun init() {
        EventBus.getDefault().register(this)
        // Mode counts as on when the saved string is non-empty, so an empty value leaves the user
        // on this screen.
        updateTeenAge(UpdateTeenAgeEvent(SPUtils.getInstance().getString(Constants.SP_PWD_TEENAGE_MODE).isNotEmpty()))
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        viewPager.isUserInputEnabled = false
        // A limit equal to the page count keeps every page around when the user switches tabs.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = FragmentAdapter(this).apply { setFragmentList(fragments) }
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setCustomView(tabs[position])
        }.attach()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {
                // tab.position indexes fragments directly, which holds because the mediator builds
                // one tab per page in pager order.
                when (val fragment = fragments[tab.position]) {
                    is FriendShipFragment -> fragment.refreshAndScrollTop()
                    is SquareFragment -> fragment.refreshAndScrollTop()
                }
            }
        })
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTeenAge(event: UpdateTeenAgeEvent) {
        // A closing event (isOpen false) does nothing here.
        if (event.isOpen) startActivity(Intent(this, TeenAgeActivity::class.java))
    }
}
