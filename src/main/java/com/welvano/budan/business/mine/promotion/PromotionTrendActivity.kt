/*
 * Shows a paged list of the user's square entries and lets the user pick one to return to the
 * caller. getData requests page mPage, and its observer either replaces the list (page 1) or
 * appends to it, then sets the trailing load state. mPage advances only after a full page comes
 * back. The trailing adapter's load and retry callbacks both re-enter getData, and the request
 * counter lets only the newest answer change the list. Tapping tvSelect sends the item's id and
 * tid back through setResult and closes the screen.
 */
package com.welvano.budan.business.mine.promotion

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.welvano.budan.R
import com.welvano.budan.adapter.PromotionTrendsAdapter
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityRefreshRecyclerBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.SquareEntity

class PromotionTrendActivity : BaseActivity() {
    private lateinit var binding: ActivityRefreshRecyclerBinding
    private lateinit var recyclerView: RecyclerView
    private lateinit var mHelper: QuickAdapterHelper
    private lateinit var mAdapter: PromotionTrendsAdapter
    /**
     * Next page to request; starting at 1 makes the first answer go through submitList.
     */
    private var mPage: Int = 1
    private var mTrendRequests = 0  // trend-list requests made; an answer to an older one is dropped
    /**
     * Read from the launching intent's "key" extra and returned unchanged as "tid"; it is an empty
     * string when the extra is absent.
     */
    private var tid: String = ""
    override fun getRootView(): View {
        binding = ActivityRefreshRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("选择推广动态")
        tid = intent.getStringExtra("key") ?: ""
        // Pull-to-refresh is switched off, so new pages arrive only through the trailing load
        // adapter.
        binding.root.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = false
        recyclerView = binding.root.findViewById(R.id.recyclerView)
        mAdapter = PromotionTrendsAdapter()
        mHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                // Returning true lets the trailing adapter call onLoad whenever it reaches the end
                // and is not in a finished state.
                override fun isAllowLoading(): Boolean {
                    return true
                }

                override fun onLoad() {
                    getData()
                }

                override fun onFailRetry() {
                    getData()
                }

            })
            .build()
        // The helper's adapter wraps mAdapter with the trailing load view; setting mAdapter
        // directly would hide that view.
        recyclerView.adapter = mHelper.adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter.addOnItemChildClickListener(R.id.tvSelect, object :
            BaseQuickAdapter.OnItemChildClickListener<SquareEntity> {
            override fun onItemClick(
                adapter: BaseQuickAdapter<SquareEntity, *>,
                view: View,
                position: Int
            ) {
                // The id is null if the position no longer holds an item, and the null is still
                // put into the result.
                val sid = adapter.getItem(position)?.id
                setResult(
                    RESULT_OK,
                    Intent().putExtra("sid", sid).putExtra("tid", tid)
                )
                finish()
            }
        })
        getData()
    }

    private fun getData() {
        // Each call takes a new number; the callbacks compare it with the counter so an older,
        // slower reply is ignored.
        val request = ++mTrendRequests
        val observer = object : ErrorObserver<HttpData<List<SquareEntity>>>(this) {
            override fun onSuccess(result: HttpData<List<SquareEntity>>) {
                if (request != mTrendRequests) return
                // A null payload changes nothing, not even the trailing state.
                result.get()?.let {
                    if (mPage == 1) {
                        mAdapter.submitList(it)
                    } else {
                        mAdapter.addAll(it)
                    }
                    // A page shorter than 20 items means there is nothing more to load
                    if (it.size < APIConstants.LIMIT_MORE) {
                        mHelper.trailingLoadState = LoadState.NotLoading(true)
                    } else {
                        mHelper.trailingLoadState = LoadState.NotLoading(false)
                        // For example, a full page 1 moves mPage to 2, so the next onLoad asks for
                        // page 2.
                        mPage++
                    }
                }
            }

            override fun onFailed(t: Throwable) {
                if (request != mTrendRequests) return
                // The error state offers retry, which calls onFailRetry and requests the same
                // mPage again.
                mHelper.trailingLoadState = LoadState.Error(t)
            }
        }
        HttpManager.getInstance().listUserSquare(observer, mPage)
    }
}
