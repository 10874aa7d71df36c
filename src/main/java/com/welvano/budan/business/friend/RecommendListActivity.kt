/*
 * Shows a paged list of recommended users with pull-to-refresh and a load-more footer. listFriend
 * handles both cases: a refresh resets mPage to 1 and shows the spinner, and the footer asks for
 * whatever mPage currently holds. mPage moves forward only after a full page arrives. A request
 * counter makes answers to superseded calls return without effect. Tapping a user opens the
 * current user's own profile screen or that user's home page.
 */
package com.welvano.budan.business.friend

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.welvano.budan.R
import com.welvano.budan.adapter.HomeFriendAdapter
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.mine.UserInfoActivity
import com.welvano.budan.databinding.ActivityRefreshRecyclerBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.UserManager

class RecommendListActivity : BaseActivity() {
    /**
     * The next page to request. Example: page 1 comes back full, so mPage becomes 2 and the next
     * footer load asks for page 2. A short page leaves it unchanged.
     */
    var mPage = 1
    private var mFriendRequests = 0  // list requests made; an answer to an older one is dropped
    private lateinit var binding: ActivityRefreshRecyclerBinding
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var recyclerViewFriend: RecyclerView

    private lateinit var mFriendHelper: QuickAdapterHelper
    private lateinit var mFriendAdapter: HomeFriendAdapter

    override fun getRootView(): View {
        binding = ActivityRefreshRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("热门")
        swipeRefresh = binding.root.findViewById(R.id.swipeRefresh)
        recyclerViewFriend = binding.root.findViewById(R.id.recyclerView)

        mFriendAdapter = HomeFriendAdapter()
        mFriendHelper = QuickAdapterHelper.Builder(mFriendAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    listFriend(false)
                }

                override fun onFailRetry() {
                    listFriend(false)
                }

                // The footer won't start a load while a refresh is showing its spinner.
                override fun isAllowLoading(): Boolean {
                    return !swipeRefresh.isRefreshing
                }

            }).build()
        recyclerViewFriend.adapter = mFriendHelper.adapter
        recyclerViewFriend.layoutManager = LinearLayoutManager(this)
        mFriendAdapter.setOnItemClickListener { adapter, _, i ->
            val uid = adapter.getItem(i)?.uid ?: ""
            // The current user opens UserInfoActivity with no extras. Anyone else opens
            // UserHomeActivity with their uid.
            if (uid == UserManager.sInstance.userId) {
                startActivity(Intent(this, UserInfoActivity::class.java))
            } else {
                startActivity(
                    Intent(
                        this,
                        UserHomeActivity::class.java
                    ).putExtra("uid", uid)
                )
            }


        }

        swipeRefresh.setOnRefreshListener {
            listFriend(true)
        }
        listFriend(true)
    }


    private fun listFriend(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 1
            swipeRefresh.isRefreshing = true
        }
        // Example: a page-2 load takes number 3, then a pull-to-refresh takes 4. When the answer
        // for 3 arrives it no longer matches and is ignored.
        val request = ++mFriendRequests
        // mPage is read when the call is made, and it is passed as the last argument.
        HttpManager.getInstance()
            .listRecommendFriend(object :
                ErrorObserver<HttpData<List<UserInfoEntity>>>(this) {
                override fun onSuccess(t: HttpData<List<UserInfoEntity>>) {
                    // A stale answer returns before it can touch the spinner, the list or mPage.
                    if (request != mFriendRequests) return
                    val list = t.get()
                    // Every answer stops the refresh spinner, also one with no list.
                    swipeRefresh.isRefreshing = false
                    list?.let {
                        // Page 1 replaces the whole list. Later pages are appended.
                        if (mPage == 1) {
                            mFriendAdapter.submitList(it)
                        } else {
                            mFriendAdapter.addAll(it)
                        }
                        // a page shorter than 20 items means there is nothing more to load
                        if (it.size < APIConstants.LIMIT_MORE) {
                            // true marks the end as reached, so the footer stops triggering
                            // onLoad.
                            mFriendHelper.trailingLoadState = LoadState.NotLoading(true)
                        } else {
                            // false lets the footer load again, and the increment points it at the
                            // following page.
                            mFriendHelper.trailingLoadState = LoadState.NotLoading(false)
                            mPage++
                        }
                    }
                }

                override fun onFailed(t: Throwable) {
                    if (request != mFriendRequests) return
                    // A failed refresh only stops the spinner and keeps the old rows. A failed
                    // later page shows the footer error, and onFailRetry asks for the same mPage
                    // again because it was not advanced.
                    if (mPage == 1) {
                        swipeRefresh.isRefreshing = false
                    } else {
                        mFriendHelper.trailingLoadState = LoadState.Error(t)
                    }
                }

            }, mPage)
    }
}
