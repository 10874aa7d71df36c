/*
 * Shows two tabbed lists of follow relations for one user: the signed-in user when the uid extra
 * is empty, or another user when a uid is given. init builds two FragmentFansRecord pages that
 * differ only in their "type" argument, hands them to a ViewPager2 and lets TabLayoutMediator
 * title the tabs by position. getUserInfo writes the user's follow and fan counts into the two
 * header TextViews, and for the signed-in user it also stores the fresh profile through
 * UserManager.
 */
package com.welvano.budan.business.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewpager2.widget.ViewPager2
import com.welvano.budan.adapter.FragmentAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.fragment.FragmentFansRecord
import com.welvano.budan.databinding.ActivityFansRecordBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.UserManager

class FansRecordActivity : BaseActivity() {

    private lateinit var binding: ActivityFansRecordBinding
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    lateinit var tvIFansCount: TextView
    lateinit var tvFansMeCount: TextView
    /**
     * Empty when no "uid" extra is passed; a blank value selects the signed-in user in the tab
     * titles and in getUserInfo.
     */
    private lateinit var uid: String
    override fun getRootView(): View {
        binding = ActivityFansRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("关注")
        tvIFansCount = binding.tvIFansCount
        tvFansMeCount = binding.tvFansMeCount
        tabLayout = binding.tabLayout
        viewPager = binding.viewPager
        uid = intent.getStringExtra("uid") ?: ""

        val fragmentIFollow = FragmentFansRecord()
        val argsIFollow = Bundle()
        // Type 2 is page 0 and type 1 is page 1. The order in fragmentList must match the positions
        // titled in TabLayoutMediator below.
        argsIFollow.putInt("type", 2)
        argsIFollow.putString("uid", uid)
        fragmentIFollow.arguments = argsIFollow

        val fragmentFollowMe = FragmentFansRecord()
        val argsFollowMe = Bundle()
        argsFollowMe.putInt("type", 1)
        argsFollowMe.putString("uid", uid)
        fragmentFollowMe.arguments = argsFollowMe
        val fragmentList = listOf(fragmentIFollow, fragmentFollowMe)
        val adapter = FragmentAdapter(this)
        adapter.setFragmentList(fragmentList)
        //ViewPager2默认可以左右滑动
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = adapter
        // Defaults to 1, so without a "key" extra the pager opens on the type-1 page; false makes
        // it jump there without a scroll animation.
        val index = intent.getIntExtra("key", 1)
        viewPager.setCurrentItem(index, false)

        TabLayoutMediator(tabLayout, viewPager)
        { tab: TabLayout.Tab, position: Int ->
            when (position) {
                0 -> tab.text = if (uid.isBlank()) "我的关注" else "他的关注"
                1 -> tab.text = if (uid.isBlank()) "我的粉丝" else "他的粉丝"
            }
        }.attach()
    }

    /**
     * Created on the first getUserInfo call and reused on later calls, so repeated requests share
     * one observer instance.
     */
    private var observer: ErrorObserver<HttpData<UserInfoEntity>>? = null
    fun getUserInfo() {
        if (observer == null) {
            observer = object : ErrorObserver<HttpData<UserInfoEntity>>(this) {
                override fun onSuccess(t: HttpData<UserInfoEntity>) {
                    val u = t.get()
                    if (u != null) {
                        tvIFansCount.text = u.watch
                        tvFansMeCount.text = u.fans
                        if (uid.isBlank()) UserManager.sInstance.saveUserInfo(u)
                    }
                }
            }
        }
        // A blank uid falls back to the stored user id, so with no extra the request asks for the
        // signed-in user's own counts.
        HttpManager.getInstance().getUserInfo(observer!!, uid.ifBlank { UserManager.sInstance.userId })
    }
}
