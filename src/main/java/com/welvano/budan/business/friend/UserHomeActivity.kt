/*
 * Shows another user's profile page for the uid passed in the intent: a header with profile
 * fields, a horizontal photo strip, and two pager tabs for posts and profile details. init binds
 * the views, builds the more-options sheet and the pager, then starts getUserInfo and listPhoto
 * together. getUserInfo stores the result in mEntity, and updateView copies it into the header and
 * into the details fragment. The click handlers read uid and mEntity, and follow/unfollow swaps
 * which of the two follow views is visible.
 */
package com.welvano.budan.business.friend

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvano.budan.R
import com.welvano.budan.adapter.FragmentAdapter
import com.welvano.budan.adapter.UserPhotoApplyAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.fragment.FragmentInformation
import com.welvano.budan.business.fragment.FragmentTrends
import com.welvano.budan.business.mine.FansRecordActivity
import com.welvano.budan.business.mine.PhotoListActivity
import com.welvano.budan.config.GlideApp
import com.welvano.budan.databinding.ActivityUserHomeBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.PhotoEntity
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.getColorRes
import com.welvano.budan.widget.AvatarView
import com.welvano.budan.widget.CustomBottomSheetDialog
import com.welvano.budan.widget.CustomSingleTipDialog
import com.tencent.qcloud.tuicore.TUICore

class UserHomeActivity : BaseActivity() {
    private lateinit var binding: ActivityUserHomeBinding

    private lateinit var fragmentList: List<Fragment>           //ViewPager2的页面
    private lateinit var tabLayout: TabLayout                   // Tablayout
    internal lateinit var mAdapter: UserPhotoApplyAdapter
    private var dialog: CustomBottomSheetDialog? = null
    /**
     * Read from the intent in init, which finishes the page when it is null or empty, so the later
     * uid!! calls only run with a non-empty value.
     */
    private var uid: String? = null
    private lateinit var ivTopBg: ImageView
    private lateinit var viewPager: ViewPager2
    internal lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var ivAvatar: AvatarView
    private lateinit var tvName: TextView
    private lateinit var ivVip: ImageView
    private lateinit var tvPersonalizedSign: TextView
    private lateinit var tvFlexible: TextView
    private lateinit var tvBirthday: TextView
    private lateinit var tvDistance: TextView
    private lateinit var tvFans: TextView
    internal lateinit var llConcern: LinearLayout
    internal lateinit var tvConcerned: TextView
    internal lateinit var tvUnlock: TextView
    internal lateinit var clPic: ConstraintLayout
    internal lateinit var recyclerViewPic: RecyclerView
    /**
     * Starts as a default entity and is replaced on each successful getUserInfo; handlers that
     * read it before then see the defaults.
     */
    private var mEntity = UserInfoEntity()


    override fun getRootView(): View {
        binding = ActivityUserHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        uid = intent.getStringExtra("uid")
        // Returns before any view is bound or request is sent, so the lateinit fields stay
        // unassigned on this path.
        if (uid.isNullOrEmpty()) {
            finish()
            return
        }

        setPageTitle("用户主页")
        dialog = CustomBottomSheetDialog(this)
        val view = dialog!!.layoutInflater.inflate(R.layout.dialog_user_info_more, null)
        // Blacklists the user through addBlack, then closes the sheet.
        view.findViewById<LinearLayout>(R.id.ll_blank)
            .setOnClickListener {
                addBlack()
                dialog?.dismiss()
            }
        view.findViewById<LinearLayout>(R.id.ll_report)
            .setOnClickListener {
                // Opens the complaint screen with this uid and a location extra of 2.
                startActivity(
                    Intent(this, ComplaintReasonActivity::class.java)
                        .putExtra("uid", uid)
                        .putExtra("location", 2)
                )
                dialog?.dismiss()
            }

        dialog?.setContentView(view)

        val ivToolbarAction = binding.root.findViewById<ImageView>(R.id.ivToolbarAction)
        ivToolbarAction.visibility = View.VISIBLE
        ivToolbarAction.setImageResource(R.drawable.ic_more)
        ivToolbarAction.setOnClickListener {
            dialog?.show()
        }

        ivTopBg = binding.ivTopBg
        swipeRefresh = binding.swipeRefresh
        // Gestures cannot trigger a refresh, so the spinner only shows loading: it is set at the
        // end of init and cleared in both getUserInfo callbacks.
        swipeRefresh.isEnabled = false
        tvPersonalizedSign = binding.tvPersonalizedSign
        tvFlexible = binding.tvFlexible
        clPic = binding.clPic
        recyclerViewPic = binding.recyclerViewPic

        tabLayout = binding.tabLayout
        viewPager = binding.viewPager
        ivAvatar = binding.ivAvatar
        tvName = binding.tvName
        ivVip = binding.ivVip
        tvBirthday = binding.tvBirthday
        tvDistance = binding.tvDistance
        tvFans = binding.tvFans
        llConcern = binding.llConcern
        tvConcerned = binding.tvConcerned
        tvUnlock = binding.tvUnlock

        mAdapter = UserPhotoApplyAdapter()

        // Only the posts fragment receives the uid, under "key"; the details fragment gets no
        // arguments and is filled later by updateView, which looks it up at index 1, so this order
        // must not change.
        fragmentList = listOf(FragmentTrends().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putString("key", uid)
            }
        }, FragmentInformation())

        val adapter = FragmentAdapter(this)
        adapter.setFragmentList(fragmentList)
        // With two pages and a limit of 2, the pager keeps both pages alive when either one is
        // shown.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = adapter
        // Opens on index 1, the details tab, without a scroll animation.
        viewPager.setCurrentItem(1, false)

        // Titles are picked by position and must match the order of fragmentList: 0 is the posts
        // fragment, 1 the details fragment.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            if (position == 0) {
                tab.text = "动态"
            } else if (position == 1) {
                tab.text = "资料"
            }
        }.attach()

        // The two requests run at the same time and may finish in either order; listPhoto does not
        // touch the spinner.
        swipeRefresh.isRefreshing = true
        getUserInfo()
        listPhoto()
    }

    /**
     * Uses views assigned in init, so it must run after init has bound them.
     */
    override fun setListener() {
        // Reloads the profile but not the photos; the swipe gesture is disabled in init, so this
        // only fires if isEnabled is turned back on.
        swipeRefresh.setOnRefreshListener { this.getUserInfo() }
        tvFlexible.setOnClickListener {
            // A collapsed sign reports one line, so this expands it to up to 100 lines and
            // relabels the toggle; a sign already showing, say, 3 lines is collapsed back to one.
            if (tvPersonalizedSign.lineCount == 1) {
                tvFlexible.text = "折叠"
                tvPersonalizedSign.maxLines = 100
            } else {
                tvFlexible.text = "展开"
                tvPersonalizedSign.maxLines = 1
            }
        }
        tvUnlock.setOnClickListener { this.applyPhotoAlbum() }

        tvFans.setOnClickListener {
            // The fans list opens only when the loaded profile has allow_follow equal to 1;
            // otherwise a toast is shown.
            if (mEntity.allow_follow == 1) {
                startActivity(
                    Intent(this@UserHomeActivity, FansRecordActivity::class.java)
                        .putExtra("uid", uid)
                )
            } else {
                ToastUtils.showLong("他暂时未开放哦")
            }
        }
        // Type 1 comes from the follow button and type 2 from the already-followed view;
        // handleFans swaps these two views on success.
        llConcern.setOnClickListener { handleFans(1) }
        tvConcerned.setOnClickListener { handleFans(2) }
        binding.llMsg.setOnClickListener { startChatActivity() }

        // Any photo tap opens the full photo list for this uid; the tapped position is ignored.
        mAdapter.setOnItemClickListener { _, _, _ ->
            startActivity(
                Intent(this@UserHomeActivity, PhotoListActivity::class.java)
                    .putExtra("uid", uid)
            )
        }
    }

    private fun startChatActivity() {
        //打开与该用户的单聊页面
        val bundle = Bundle()
        bundle.putInt("chatType", 1)
        // The chat target is the page's uid; its name and face come from the loaded entity, and
        // before getUserInfo succeeds they are the values of a default UserInfoEntity.
        bundle.putString("chatId", uid)
        bundle.putString("chatName", mEntity.nicename)
        bundle.putBoolean("isTopChat", false)
        bundle.putString("faceUrl", mEntity.head)

        // Opens the one-to-one chat screen through TUICore using its registered name.
        TUICore.startActivity("TUIC2CChatActivity", bundle)
    }

    fun getUserInfo() {
        HttpManager.getInstance().getUserInfo(object : ErrorObserver<HttpData<UserInfoEntity>>(this) {
            override fun onSuccess(t: HttpData<UserInfoEntity>) {
                swipeRefresh.isRefreshing = false
                // mEntity is replaced before the status check, so even a blocked profile's data is
                // what later handlers read.
                mEntity = t.get()!!

                // A user_status of 0 shows a tip dialog that cannot be cancelled, and its button
                // closes this page; updateView is skipped, so the header keeps its earlier
                // contents.
                if (mEntity.user_status == 0) {
                    CustomSingleTipDialog(this@UserHomeActivity,
                        "提示",
                        "当前用户存在风险，暂时无法访问", "返回") { this@UserHomeActivity.finish() }
                        .dialog.apply {
                            setCancelable(false)
                        }.show()
                } else {
                    updateView()
                }
            }

            // On failure the previous mEntity and views are left unchanged.
            override fun onFailed(t: Throwable) {
                swipeRefresh.isRefreshing = false
                ToastUtils.showLong("数据获取失败")
            }
        }, uid)
    }

    private fun applyPhotoAlbum() {
        HttpManager.getInstance().applyPhotoAlbum(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("申请已提交")
            }
        }, uid!!)
    }

    private fun addBlack() {
        HttpManager.getInstance().addBlack(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                // Reloads the profile after blacklisting so mEntity and the views reflect the
                // server's current data.
                getUserInfo()
                ToastUtils.showLong("已拉黑该用户")
            }
        }, uid!!)
    }

    private fun handleFans(type: Int) {
        HttpManager.getInstance().handleFans(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                // Type 1 switches to the followed state and any other type back to the follow
                // button, the same mapping updateView uses for is_follow; mEntity.is_follow itself
                // is not changed, so the next updateView redraws from the server value.
                if (type == 1) {
                    llConcern.visibility = View.GONE
                    tvConcerned.visibility = View.VISIBLE
                } else {
                    llConcern.visibility = View.VISIBLE
                    tvConcerned.visibility = View.GONE
                }
            }

            override fun onFailed(t: Throwable) {
                super.onFailed(t)
            }
        }, uid!!, type, 0)
    }

    private fun listPhoto() {
        HttpManager.getInstance().listPhoto(object : ErrorObserver<HttpData<PhotoEntity>>(this) {
            override fun onSuccess(t: HttpData<PhotoEntity>) {
                t.get()?.let {
                    // With no files the whole photo section is hidden, and the method returns
                    // before the adapter is attached.
                    if(it.files.isEmpty()){
                        clPic.visibility = View.GONE
                        return
                    }

                    // The unlock button is hidden when either flag equals 1, and INVISIBLE keeps
                    // its space in the layout; for example, photoStatus 0 with is_allow 0 leaves
                    // it visible.
                    tvUnlock.visibility = if (it.photoStatus == 1 || it.is_allow == 1) View.INVISIBLE else View.VISIBLE

                    clPic.visibility = View.VISIBLE
                    // The horizontal layout manager and the adapter are assigned on each
                    // successful load rather than once in init.
                    recyclerViewPic.layoutManager = LinearLayoutManager(this@UserHomeActivity, RecyclerView.HORIZONTAL, false)
                    recyclerViewPic.adapter = mAdapter
                    recyclerViewPic.setHasFixedSize(true)
                    mAdapter.submitList(it.files)
                }
            }

            // Unlike a failed getUserInfo, which only shows a toast, a failed photo load closes
            // the whole page.
            override fun onFailed(t: Throwable) {
                ToastUtils.showLong("数据获取失败")
                this@UserHomeActivity.finish()
            }
        }, uid!!)
    }

    internal fun updateView() {
        (fragmentList[1] as FragmentInformation).updateView(mEntity)

        // If the background image fails to load, the bundled bg_user_home drawable is shown
        // instead.
        GlideApp.with(this)
            .load(mEntity.background)
            .error(ContextCompat.getDrawable(this, R.drawable.bg_user_home))
            .centerCrop()
            .into(ivTopBg)

        tvPersonalizedSign.text = mEntity.remark
        // A sign that spans more than one line shows the expand toggle and starts collapsed to one
        // line.
        if (tvPersonalizedSign.lineCount > 1) {
            tvFlexible.visibility = View.VISIBLE
            tvPersonalizedSign.maxLines = 1
        }

        ivAvatar.setPic(mEntity.head, mEntity.header_frame)
        tvName.run {
            text = mEntity.nicename
            setTextColor(
                this@UserHomeActivity.getColorRes(
                    if (mEntity.is_vip == "1") R.color.red else R.color.black
                )
            )
        }
        ivVip.visibility = if (mEntity.is_vip == "1") View.VISIBLE else View.INVISIBLE

        // Joins four fields with slashes, for example age 25, height 175 and weigh 60 give
        // "25/175/60/" followed by the role.
        tvBirthday.text = "${mEntity.age}/${mEntity.height}/${mEntity.weigh}/${mEntity.role}"

        // The distance is followed by 在线 when is_online is "1", and by 离线 for any other value.
        tvDistance.text =
            "${mEntity.distance}/${if (mEntity.is_online == "1") "在线" else "离线"}"
        tvFans.text = getString(R.string.mine_fans_count, mEntity.fans)
        // is_follow is a Boolean, unlike is_vip and is_online, which are compared as strings.
        if (mEntity.is_follow) {
            llConcern.visibility = View.GONE
            tvConcerned.visibility = View.VISIBLE
        } else {
            llConcern.visibility = View.VISIBLE
            tvConcerned.visibility = View.GONE
        }
    }
}
