/*
 * Shows a horizontal strip of recommended users above a paged, filterable friend list, both loaded
 * through HttpManager. onViewCreated builds the views, restores saved coordinates, wires the
 * listeners through setListener, then starts the first loads and asks for the location. listFriend
 * builds each request from shared state: mTab, mFilterEntity, mLng/mLat and mPage.
 * Pull-to-refresh, the sort tabs, the filter screen's result and cancelling the filter all restart
 * from page 1 through listFriend(true), while the trailing footer asks for the next page.
 * getLocation converts a fix with CoordinateUtils, saves it, and reloads both lists only on the
 * first fix.
 */
package com.welvano.budan.business.fragment

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.welvano.budan.R
import com.welvano.budan.adapter.HomeFriendAdapter
import com.welvano.budan.adapter.HomeRecommendAdapter
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.friend.ConditionFilterActivity
import com.welvano.budan.business.friend.RecommendListActivity
import com.welvano.budan.business.friend.RecordMessageActivity
import com.welvano.budan.business.friend.UserHomeActivity
import com.welvano.budan.business.mine.UserInfoActivity
import com.welvano.budan.business.mine.promotion.MyPromotionActivity
import com.welvano.budan.databinding.FragmentFriendShipBinding
import com.welvano.budan.model.FilterEntity
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.CoordinateUtils
import com.welvano.budan.util.LocationUtils
import com.welvano.budan.util.PermissionCheckUtil
import com.welvano.budan.util.UserManager

class FriendShipFragment : Fragment() {

    private var _binding: FragmentFriendShipBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so every view lookup has to come after
     * inflation.
     */
    private val binding get() = _binding!!

    private lateinit var tvUnread: TextView
    private lateinit var recyclerViewRecommend: RecyclerView
    private lateinit var mRecommendAdapter: HomeRecommendAdapter
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var recyclerViewFriend: RecyclerView
    private lateinit var mFriendAdapter: HomeFriendAdapter
    private lateinit var tvFilterDistance: TextView
    private lateinit var tvFilterOnline: TextView
    private lateinit var llFilter: LinearLayout

    /**
     * The page the next listFriend call will request: a refresh sets it back to 1, and each
     * non-null answer moves it forward by one.
     */
    private var mPage = 1
    private var mFriendRequests = 0  // friend-list requests made; an answer to an older one is dropped
    /**
     * Sent as "tab": 1 when the distance sort is chosen, 2 when the online sort is chosen.
     */
    private var mTab = 1
    /**
     * Kept as strings and sent as they are; getLocation treats an mLng of "0.0" as meaning there
     * has been no fix yet.
     */
    private var mLng = "0.0"
    private var mLat = "0.0"
    private var mEnterInfoCount = 0  // 进入主页的计数

    private lateinit var mFilterLauncher: ActivityResultLauncher<Intent>
    private lateinit var mFilterEntity: FilterEntity
    private lateinit var mFriendHelper: QuickAdapterHelper

    /**
     * getUserInfo sets this back to 100.0 on every answer.
     */
    private var mComplete = 100.0  // 资料完成度
    private var isShowCompleteTip = false  // 资料完成度弹窗是否已显示

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFriendShipBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.findViewById<View>(R.id.ivToolbarBack).visibility = View.INVISIBLE
        binding.root.findViewById<View>(R.id.ivToolbarAction).visibility = View.VISIBLE
        binding.root.findViewById<TextView>(R.id.tvToolbarTitle).setText("交友")

        // 初始化未读消息
        tvUnread = binding.root.findViewById(R.id.tvUnRead)

        // 初始化筛选条件
        mFilterEntity = FilterEntity()

        // 横向推荐列表
        recyclerViewRecommend = binding.recyclerViewRecommend
        mRecommendAdapter = HomeRecommendAdapter()
        recyclerViewRecommend.adapter = mRecommendAdapter
        recyclerViewRecommend.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Fixed size lets RecyclerView skip re-measuring itself when the submitted items change.
        recyclerViewRecommend.setHasFixedSize(true)

        // 交友列表
        swipeRefresh = binding.swipeRefresh
        recyclerViewFriend = binding.recyclerViewFriend
        mFriendAdapter = HomeFriendAdapter()
        // The helper adds a trailing load-state footer. Both onLoad and onFailRetry request the
        // current mPage, and isAllowLoading holds off load-more while a refresh spinner is
        // showing, so a page-2 request cannot start during a page-1 reload.
        mFriendHelper =
            QuickAdapterHelper.Builder(mFriendAdapter)
                .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                    override fun onLoad() {
                        listFriend(false)
                    }

                    override fun onFailRetry() {
                        listFriend(false)
                    }

                    override fun isAllowLoading(): Boolean {
                        return !swipeRefresh.isRefreshing
                    }
                })
                .build()
        // The helper's adapter is attached rather than mFriendAdapter, so the list shows the
        // footer.
        recyclerViewFriend.adapter = mFriendHelper.adapter
        recyclerViewFriend.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewFriend.setHasFixedSize(true)

        tvFilterDistance = binding.tvFilterDistance
        // The initial selection matches mTab = 1.
        tvFilterDistance.isSelected = true
        tvFilterOnline = binding.tvFilterOnline
        tvFilterOnline.isSelected = false

        llFilter = binding.llFilter  // 筛选条件

        // Starts from the coordinates saved by getLocation, so the first list request can use them
        // before a new fix arrives. With none saved, "0.0" lets the first fix reload the lists.
        mLng = SPUtils.getInstance().getString("lng", "0.0")
        mLat = SPUtils.getInstance().getString("lat")

        // Listeners are wired first, and mFilterEntity, mLng and mLat are already set, because
        // listFriend reads all of them and mFilterEntity is lateinit.
        setListener()
        listRecommend()
        listFriend(true)

        checkLocationPermission()  // 获取位置
    }

    private fun setListener() {

        // 刷新
        swipeRefresh.setOnRefreshListener {
            listRecommend()
            listFriend(true)
            checkLocationPermission()  // 获取位置
        }

        // 查看更多推荐
        binding.iv2.setOnClickListener {
            startActivity(Intent(requireContext(), RecommendListActivity::class.java))
        }
        binding.tv.setOnClickListener {
            startActivity(Intent(requireContext(), RecommendListActivity::class.java))
        }

        // 筛选条件
        binding.ivFilter.setOnClickListener {
            val intent = Intent(requireContext(), ConditionFilterActivity::class.java)
            // Passes the current filter under "key" so the filter screen opens with it; the result
            // callback below reads the changed one back from "result".
            mFilterLauncher.launch(intent.putExtra("key", mFilterEntity))
        }

        // 按距离排序
        tvFilterDistance.setOnClickListener {
            mTab = 1
            tvFilterDistance.isSelected = true
            tvFilterOnline.isSelected = false
            listFriend(true)
        }

        // 按在线排序
        tvFilterOnline.setOnClickListener {
            mTab = 2
            tvFilterDistance.isSelected = false
            tvFilterOnline.isSelected = true
            listFriend(true)
        }

        // 取消筛选
        binding.ivCancelFilter.setOnClickListener {
            mFilterEntity = FilterEntity()
            llFilter.visibility = View.GONE
            listFriend(true)
        }

        // This is registered while setListener runs from onViewCreated, which is before any click
        // on ivFilter can call launch.
        mFilterLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent: Intent? = result.data
                    intent?.let {
                        mFilterEntity = it.getSerializableExtra("result") as FilterEntity
                        // The cancel-filter bar is shown only while the returned filter reports
                        // isSelected.
                        llFilter.visibility = if (mFilterEntity.isSelected) View.VISIBLE else View.GONE
                        listFriend(true)
                    }
                }
            }

        // 横向推荐列表：事件
        mRecommendAdapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                // Position 0 always opens MyPromotionActivity, so only positions from 1 upward are
                // treated as users.
                startActivity(Intent(requireContext(), MyPromotionActivity::class.java))
            } else {
                val uid = mRecommendAdapter.getItem(position)?.uid ?: ""
                // Tapping your own uid opens your own info screen instead of the public home page.
                if (uid == UserManager.sInstance.userId) {
                    startActivity(Intent(requireContext(), UserInfoActivity::class.java))
                } else {
                    startActivity(
                        Intent(
                            requireContext(),
                            UserHomeActivity::class.java
                        ).putExtra("uid", uid)
                    )
                }

                // This counter is shared with friend-list taps. For example, two recommend taps
                // and one friend tap reach 3, which sets it back to 0 and schedules
                // checkCompleteEvent 500 ms later.
                mEnterInfoCount++
                if (mEnterInfoCount >= 3) {
                    mEnterInfoCount = 0
                    recyclerViewRecommend.postDelayed({
                        checkCompleteEvent()
                    }, 500)
                }
            }
        }

        // 交友列表：事件
        mFriendAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(requireContext(), UserHomeActivity::class.java).putExtra(
                    "uid",
                    mFriendAdapter.getItem(position)?.uid ?: ""
                )
            )

            mEnterInfoCount++
            if (mEnterInfoCount >= 3) {
                mEnterInfoCount = 0
                // The delay is posted on recyclerViewRecommend's handler even for friend-list
                // taps; that view is only used as the handler.
                recyclerViewRecommend.postDelayed({
                    checkCompleteEvent()
                }, 500)
            }
        }

        binding.root.findViewById<View>(R.id.ivToolbarAction).setOnClickListener {
            startActivity(Intent(requireContext(), RecordMessageActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // User info is fetched again every time the fragment resumes, not just once.
        getUserInfo()
    }

    private fun getUserInfo() {
        HttpManager.getInstance().getUserInfo(object : GetUserInfoObserver(requireActivity()) {
            override fun onGetInfo(entity: UserInfoEntity?) {
                LogUtils.d("onGetInfo")

                // Set to 100.0 whatever the returned entity holds.
                mComplete = 100.0
            }
        })
    }

    fun refreshAndScrollTop() {
        recyclerViewFriend.scrollToPosition(0)
        // The cast throws if the app bar's layout behavior is not an AppBarLayout.Behavior.
        // Setting the offset to 0 before expanding puts the header fully back in view.
        val behavior = binding.appBarLayout.behavior
        val appBarLayoutBehavior = behavior as AppBarLayout.Behavior
        appBarLayoutBehavior.setTopAndBottomOffset(0)
        binding.appBarLayout.setExpanded(true, true)
        listRecommend()
        listFriend(true)
        checkLocationPermission()
    }

    private fun listRecommend() {
        HttpManager.getInstance()
            .listRecommendFriend(object : ListRecommendObserver(requireActivity()) {
                override fun onListRecommend(list: ArrayList<UserInfoEntity>?, count: Int) {
                    // A null list leaves both the previous items and the unread badge as they
                    // were.
                    list?.let {
                        mRecommendAdapter.submitList(it)
                        tvUnread.text = "未读$count"
                        // The badge shows "未读" followed by the count and is hidden when the count
                        // is 0.
                        tvUnread.visibility = if (count > 0) View.VISIBLE else View.GONE
                    }
                }
            }, limit = APIConstants.LIMIT_COMMON)
    }

    private fun listFriend(isRefresh: Boolean) {
        // A refresh always restarts at page 1 and shows the spinner, which also blocks footer
        // load-more through isAllowLoading.
        if (isRefresh) {
            mPage = 1
            swipeRefresh.isRefreshing = true
        }

        val params: MutableMap<String, Any> = HashMap()
        val request = ++mFriendRequests
        params["page"] = mPage
        params["limit"] = APIConstants.LIMIT_MORE
        params["tab"] = mTab
        // Flags are sent as "1" when set and as an empty string otherwise.
        params["is_vip"] = (if (mFilterEntity.is_vip) "1" else "")
        params["is_online"] = (if (mFilterEntity.is_online) "1" else "")
        params["is_head"] = (if (mFilterEntity.is_head) "1" else "")
        params["age"] = mFilterEntity.age
        params["height"] = mFilterEntity.height
        params["weight"] = mFilterEntity.weight
        params["role"] = mFilterEntity.role
        params["type"] = mFilterEntity.type
        params["face"] = mFilterEntity.face
        params["lng"] = mLng
        params["lat"] = mLat

        HttpManager.getInstance().listFriendHome(object : ListFriendObserver(requireActivity()) {
            override fun onListFriend(list: ArrayList<UserInfoEntity>?) {
                // Example: a load-more takes request 4, then a tab change takes request 5. When
                // request 4 answers, 4 != 5, so it returns without touching the list, the spinner
                // or the page.
                if (request != mFriendRequests) return
                swipeRefresh.isRefreshing = false
                // A failed load-more shows the footer's retry, which asks for the same page.
                if (list == null && !isRefresh) mFriendHelper.trailingLoadState = LoadState.Error(Throwable())
                list?.let {
                    // When mPage is 1 the answer replaces the list; later pages are appended.
                    if (mPage == 1) {
                        mFriendAdapter.submitList(it)
                    } else {
                        mFriendAdapter.addAll(it)
                    }

                    // A full page (size at least LIMIT_MORE) leaves the footer able to load more.
                    // A shorter page, including an empty one, marks the end.
                    mFriendHelper.trailingLoadState =
                        if (it.size >= APIConstants.LIMIT_MORE) {
                            LoadState.NotLoading(false)
                        } else {
                            LoadState.NotLoading(true)
                        }
                    // mPage only moves forward on a non-null answer, so a failed page is asked for
                    // again with the same number.
                    mPage++
                }
            }
        }, params)
    }

    private fun checkLocationPermission() {
        // getLocation is handed over as PermissionCheckUtil's callback and is not called directly
        // here.
        PermissionCheckUtil.checkLocationPermission(requireContext()) {
            getLocation()
        }
    }

    private fun getLocation() {
        // Only getLastKnownLocation acts on the result; the other two callbacks are empty.
        LocationUtils.register(0L, 1000L, object : LocationUtils.OnLocationChangeListener {
            override fun getLastKnownLocation(location: Location?) {
                LogUtils.d(
                    location?.longitude.toString() + "  " + location?.latitude.toString()
                )
                if (location == null) {
                    return
                }
                // The first element is used as longitude and the second as latitude, the same
                // order as the arguments.
                val coordinates = CoordinateUtils.wgs84ToGcj02(
                    location.longitude,
                    location.latitude
                )
                // 首次获取到位置时重新加载列表
                val isFirstFix = "0.0" == mLng
                mLng = coordinates[0].toString()
                mLat = coordinates[1].toString()
                // Saved so that onViewCreated can start the first requests from them the next
                // time.
                SPUtils.getInstance().put("lng", mLng)
                SPUtils.getInstance().put("lat", mLat)

                if (isFirstFix) {
                    listRecommend()
                    listFriend(true)
                }
            }

            // Later movement is ignored, so the coordinates only change through
            // getLastKnownLocation.
            override fun onLocationChanged(location: Location?) {

            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

            }
        })
    }

    internal fun checkCompleteEvent() {
    }
}
