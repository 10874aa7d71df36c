/*
 * Shows a user's profile page. init binds views once and builds a two-page pager linked to a
 * TabLayout. setListener wires clicks to other screens, and onResume reloads both the profile and
 * the album setting on every resume. A successful profile load is stored in UserManager and
 * mEntity, then updateView copies it into the header views and into the FragmentInformation page.
 * The add button, shown only on tab 0, swaps itself for a circular menu whose entries open
 * PublishActivity. init must run before onResume, since the views and fragmentList are lateinit.
 */
package com.welvano.budan.business.mine

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvano.budan.R
import com.welvano.budan.adapter.FragmentAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.fragment.FragmentInformation
import com.welvano.budan.business.fragment.FragmentTrends
import com.welvano.budan.config.GlideApp
import com.welvano.budan.databinding.ActivityUserInfoBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.PhotoEntity
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.UserManager
import com.welvano.budan.util.getColorRes
import com.welvano.budan.widget.AvatarView
import com.welvano.budan.widget.CircleMenuCustomView

class UserInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityUserInfoBinding

    private lateinit var ivTopBg: ImageView

    lateinit var swipeRefresh: SwipeRefreshLayout

    private lateinit var tvPersonalizedSign: TextView

    private lateinit var tvFlexible: TextView

    private lateinit var tabLayout: TabLayout

    private lateinit var viewPager: ViewPager2

    private lateinit var ivAvatar: AvatarView

    private lateinit var tvName: TextView

    private lateinit var ivVip: ImageView

    private lateinit var tvBirthday: TextView

    private lateinit var tvFans: TextView

    //用户动态、资料
    private lateinit var fragmentList: List<Fragment>

    private lateinit var ivAddTrends: ImageView

    lateinit var tvUnlock: TextView

    private lateinit var menuView: CircleMenuCustomView

    /**
     * Starts as an empty entity, so a click before the first load passes that empty entity to
     * ModifyInfoActivity. It is replaced on each successful getUserInfo.
     */
    var mEntity = UserInfoEntity()

    override fun getRootView(): View {
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("个人主页")
        ivTopBg = binding.ivTopBg
        swipeRefresh = binding.swipeRefresh
        // The pull gesture is disabled. The layout serves only as a loading spinner: onResume
        // turns it on and the request callbacks turn it off.
        swipeRefresh.isEnabled = false
        tvPersonalizedSign = binding.tvPersonalizedSign
        tvFlexible = binding.tvFlexible
        tabLayout = binding.tabLayout
        viewPager = binding.viewPager
        ivAvatar = binding.ivAvatar
        tvName = binding.tvName
        ivVip = binding.ivVip
        tvBirthday = binding.tvBirthday
        tvFans = binding.tvFans
        ivAddTrends = binding.ivAddTrends
        tvUnlock = binding.tvUnlock
        menuView = binding.menuView
        // Two sub-menu entries are added, but onMenuSelected ignores the index, so both open
        // PublishActivity. Back presses are intercepted while the menu is showing.
        menuView.setMainMenu(R.drawable.ic_add_trends, R.drawable.ic_close_trends)
            .addSubMenu(R.drawable.ic_add_trends_pic)
            .addSubMenu(R.drawable.ic_add_trends_video)
            .setInterceptBackPressedEnable(true)
            .setFeedbackListener(object : CircleMenuCustomView.OnCircleMenuFeedbackListener {
                override fun onMenuOpened() {
                }

                // Reverses the ivAddTrends click handler: the add button comes back and the menu
                // view is hidden again.
                override fun onMenuClosed() {
                    ivAddTrends.visibility = View.VISIBLE
                    menuView.visibility = View.GONE
                }

                override fun onMenuSelected(index: Int) {
                    startActivity(Intent(this@UserInfoActivity, PublishActivity::class.java))
                }

                override fun onMenuCenterClicked() {
                }
            })

        // Order matters. updateView casts fragmentList[1] to FragmentInformation, so the info page
        // must stay at index 1.
        fragmentList = listOf(FragmentTrends(), FragmentInformation())
        val adapter = FragmentAdapter(this).also {
            it.setFragmentList(fragmentList)
        }
        viewPager.run {
            // A limit of 2 covers both pages, so neither page is dropped once created while the
            // user swipes.
            offscreenPageLimit = 2
            this.adapter = adapter
            // Without an "index" extra the pager opens on page 1, the info page. Passing false
            // jumps there without animation.
            setCurrentItem(intent.getIntExtra("index", 1), false) // 动态和资料切换
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tag is set by the mediator below. Tag 0 marks the trends page, so the add
                // button is visible only there and hidden on tab 1.
                ivAddTrends.visibility = if (tab?.tag == 0) View.VISIBLE else View.GONE
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Each position gets its own custom TextView. Tags 0 and 1 mirror the positions so the
        // selection listener can tell the pages apart.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when (position) {
                0 -> {
                    tab.customView = TextView(this).apply {
                        layoutParams =
                            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        text = "动态"
                        gravity = Gravity.CENTER
                        textSize = 14f
                        setTextColor(ContextCompat.getColor(context, R.color.black))
                        setBackgroundResource(R.drawable.selector_user_tab_1)
                    }
                    tab.tag = 0
                }

                1 -> {
                    tab.customView = TextView(this).apply {
                        layoutParams =
                            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        text = "资料"
                        gravity = Gravity.CENTER
                        textSize = 14f
                        setTextColor(ContextCompat.getColor(context, R.color.black))
                        setBackgroundResource(R.drawable.selector_user_tab_1)
                    }
                    tab.tag = 1
                }
            }
        }.attach()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means edits made in ModifyInfoActivity or MyBackgroundActivity
        // show up on return. Only getUserInfo clears the spinner.
        swipeRefresh.isRefreshing = true
        getUserInfo()
        listPhoto()
    }

    override fun setListener() {
        swipeRefresh.setOnRefreshListener {
            getUserInfo()
        }

        ivTopBg.setOnClickListener {
            startActivity(Intent(this, MyBackgroundActivity::class.java))
        }

        ivAvatar.setOnClickListener {
            // Hands the last loaded entity to the edit screen under "key". The same extra is used
            // by the tvFlexible click.
            startActivity(Intent(this, ModifyInfoActivity::class.java).apply {
                putExtra("key", mEntity)
            })
        }

        tvFlexible.setOnClickListener {
            startActivity(Intent(this, ModifyInfoActivity::class.java).apply {
                putExtra("key", mEntity)
            })
        }

        binding.clPic.setOnClickListener {
            startActivity(Intent(this, PhotoListActivity::class.java))
        }

        tvFans.setOnClickListener {
            startActivity(Intent(this, FansRecordActivity::class.java))
        }

        // Hides the button and opens the menu. onMenuClosed restores the button when the menu
        // closes.
        ivAddTrends.setOnClickListener {
            ivAddTrends.visibility = View.GONE
            menuView.visibility = View.VISIBLE
            menuView.openMenu()
        }
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        HttpManager.getInstance().getUserInfo(object : ErrorObserver<HttpData<UserInfoEntity>>(this) {
            override fun onFailed(t: Throwable) {
                swipeRefresh.isRefreshing = false
                ToastUtils.showLong("数据获取失败")
            }

            override fun onSuccess(t: HttpData<UserInfoEntity>) {
                // The spinner is cleared on both success and failure, so it never stays on after a
                // response.
                swipeRefresh.isRefreshing = false
                UserManager.sInstance.saveUserInfo(t.get())
                // The same payload is cached in UserManager and kept here. A null payload would
                // throw at this point, before updateView runs.
                mEntity = t.get()!!
                updateView()
            }
        })
    }

    /**
     * 获取相册列表
     */
    private fun listPhoto() {
        HttpManager.getInstance().listPhoto(object : ErrorObserver<HttpData<PhotoEntity>>(this) {
            override fun onFailed(t: Throwable) {
            }

            override fun onSuccess(t: HttpData<PhotoEntity>) {
                // Only photoStatus 1 shows the open text. Any other value, or a null payload,
                // shows the closed text. A failed request leaves the label unchanged.
                tvUnlock.text = if (t.get()?.photoStatus == 1) "对所有人开放" else "不对任何人开放"
            }
        })
    }

    /**
     * Public and driven by mEntity alone, so calling it again simply redraws from the current
     * entity. It needs init to have run first.
     */
    fun updateView() {
        (fragmentList[1] as FragmentInformation).updateView(mEntity)
        //设置背景
        GlideApp.with(this)
            .load(mEntity.background)
            .error(ContextCompat.getDrawable(this, R.drawable.bg_user_home))
            .centerCrop()
            .into(ivTopBg)

        tvPersonalizedSign.run {
            text = mEntity.remark
            // If the remark wraps onto a second line, the expand link is shown and the sign is
            // clipped to one line. lineCount is 0 before the view has been laid out.
            if (lineCount > 1) {
                tvFlexible.visibility = View.VISIBLE
                maxLines = 1
            }
        }

        ivAvatar.setPic(mEntity.head, mEntity.header_frame)
        tvName.run {
            text = mEntity.nicename
            // VIP is the string "1". A VIP gets a red name and a visible badge. Otherwise the
            // badge is INVISIBLE, which keeps its space in the layout.
            setTextColor(getColorRes(if (mEntity.is_vip == "1") R.color.red else R.color.black))
        }
        ivVip.visibility = if (mEntity.is_vip == "1") View.VISIBLE else View.INVISIBLE
        // Joins four fields with slashes. For example, age 25, height 170, weigh 60 and role A
        // give "25/170/60/A".
        tvBirthday.text = "${mEntity.age}/${mEntity.height}/${mEntity.weigh}/${mEntity.role}"
        tvFans.text = getString(R.string.mine_fans_count, mEntity.fans)
    }

}
