/*
 * Lists photo-view requests with pull-to-refresh and paged load-more, and lets the user agree to
 * one request or clear them all. getData fetches one page through HttpManager and, depending on
 * mPage, either replaces or appends the adapter list, while QuickAdapterHelper drives load-more
 * through its trailing state. handleRecode sends an action and reloads from page 1 when it
 * succeeds. mRecordRequests ties each answer to the latest request, so overlapping loads cannot
 * apply stale pages.
 */
package com.welvano.budan.business.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.R
import com.welvano.budan.adapter.AllowPhotoRecodeAdapter
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.friend.UserHomeActivity
import com.welvano.budan.databinding.ActivityRefreshRecyclerBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity

class AllowPhotoActivity : BaseActivity() {
    private lateinit var binding: ActivityRefreshRecyclerBinding
    internal lateinit var mAdapter: AllowPhotoRecodeAdapter
    internal lateinit var mHelper: QuickAdapterHelper
    internal lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Page for the next request. A refresh resets it to 1, and it advances only after a full page
     * arrives, so a failed or short load leaves it where it was.
     */
    internal var mPage = 1
    private var mRecordRequests = 0  // request-list requests made; an answer to an older one is dropped

    override fun getRootView(): View {
        binding = ActivityRefreshRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("允许查看列表")

        val textView = binding.root.findViewById<TextView>(R.id.tvToolbarAction)
        textView.text = "清空所有"
        textView.isVisible = true
        textView.setOnClickListener {
            // Type 4 goes out with no id or uid, unlike the per-item type 3 below.
            handleRecode(4)
        }

        swipeRefresh = binding.root.findViewById(R.id.swipeRefresh)
        recyclerView = binding.root.findViewById(R.id.recyclerView)
        mAdapter = AllowPhotoRecodeAdapter()
        mHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                //加载更多
                override fun onLoad() {
                    getData(false)
                }

                //加载失败重新加载
                override fun onFailRetry() {
                    getData(false)
                }

                //在刷新中 不允许加载更多
                override fun isAllowLoading(): Boolean {
                    return !swipeRefresh.isRefreshing
                }
            }).build()
        recyclerView.adapter = mHelper.adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Opens the user's home page, passing an empty uid when the position has no item.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    this,
                    UserHomeActivity::class.java
                ).putExtra(
                    "uid",
                    adapter.getItem(position)?.uid ?: ""
                )
            )
        }
        // Agreeing sends type 3 with the row's id and uid, and both are null if the position has
        // no item.
        mAdapter.addOnItemChildClickListener(R.id.tvAgree) { adapter, view, position ->
            handleRecode(
                3,
                id = adapter.getItem(position)?.id, uid = adapter.getItem(position)?.uid
            )
        }
        swipeRefresh.setOnRefreshListener {
            getData(true)
        }
        getData(true)
        swipeRefresh.isRefreshing = true
    }

    internal fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 1
            swipeRefresh.isRefreshing = true
        }
        // Each call takes a new number, and the callbacks compare it with the counter. If a
        // load-more is still pending when a pull-to-refresh starts, its answer carries an older
        // number and is ignored rather than appended to the fresh first page.
        val request = ++mRecordRequests
        HttpManager.getInstance().listPhotoApplyRecord(object :
            ErrorObserver<HttpData<List<UserInfoEntity>>>(this@AllowPhotoActivity) {
            override fun onSuccess(t: HttpData<List<UserInfoEntity>>) {
                if (request != mRecordRequests) return
                // The spinner stops on every answer, including one with no list.
                swipeRefresh.isRefreshing = false
                // A null payload leaves the list, mPage and the trailing state untouched.
                t.get()?.let {
                    // Page 1 replaces the whole list, so a refresh drops previously loaded pages,
                    // while later pages append.
                    if (mPage == 1) {
                        mAdapter.submitList(it)
                    } else {
                        mAdapter.addAll(it)
                    }
                    // A short page marks the end and keeps mPage, while a full page allows another
                    // load and moves mPage on. For example, a full page 1 sets mPage to 2, and if
                    // page 2 comes back short, loading stops with mPage still at 2.
                    if (it.size < APIConstants.LIMIT_MORE) {//数据不够 不触发加载更多
                        mHelper.trailingLoadState =
                            LoadState.NotLoading(
                                true
                            )
                    } else {
                        mHelper.trailingLoadState = LoadState.NotLoading(false)
                        mPage++
                    }
                }
            }

            override fun onFailed(t: Throwable) {
                if (request != mRecordRequests) return
                // A failed first page only stops the spinner and keeps the current rows. A failed
                // later page shows the error state, whose retry calls getData(false) with the
                // same, unadvanced mPage.
                if (mPage == 1) {
                    swipeRefresh.isRefreshing = false
                } else {
                    mHelper.trailingLoadState = LoadState.Error(t)
                }
            }
        }, mPage, 1)
    }

    private fun handleRecode(type: Int, id: String? = null, uid: String? = null) {
        HttpManager.getInstance().handlePhotoRecode(object :
            ErrorObserver<HttpData<Any>>(this) {
            // After any successful action the list reloads from page 1 so the change shows.
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("操作成功")
                getData(true)
            }

            // This override does nothing further on failure.
            override fun onFailed(t: Throwable) {

            }
        }, type, id, uid)
    }
}
