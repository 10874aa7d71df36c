/*
 * Hosts three fragment pages in a ViewPager2 with a matching tab strip. The order of fragments in
 * the list must match the labels the mediator assigns by position. If one list changes without the
 * other, the tabs show the wrong names.
 */
package com.welvano.budan.business.friend

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvano.budan.R
import com.welvano.budan.adapter.FragmentAdapter
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.fragment.FragmentAccessRecode
import com.welvano.budan.business.fragment.FragmentLookMe
import com.welvano.budan.business.fragment.FragmentMeLook
import com.welvano.budan.databinding.ActivityMessageBinding

class RecordMessageActivity : BaseActivity() {

    private lateinit var binding: ActivityMessageBinding

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    override fun getRootView(): View {
        binding = ActivityMessageBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun init() {
        setPageTitle(getString(R.string.msg_title))

        tabLayout = binding.tabLayout
        viewPager = binding.viewPager

        val list = listOf(FragmentLookMe(), FragmentMeLook(), FragmentAccessRecode())
        val adapter = FragmentAdapter(this).apply {
            setFragmentList(list)
        }
        viewPager.apply {
            // A limit of 3 with only three pages keeps every page alive once it has been created,
            // so switching tabs doesn't recreate fragments.
            offscreenPageLimit = 3
            this.adapter = adapter
            // false opens on the first tab without a scroll animation.
            setCurrentItem(0, false)
        }

        // attach needs the pager's adapter to be set already, which is why this runs after the
        // adapter is assigned.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.msg_who)
                1 -> tab.text = getString(R.string.msg_me)
                2 -> tab.text = getString(R.string.msg_recode)
            }
        }.attach()


    }
}
