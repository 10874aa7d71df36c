/*
 * Pages through the user's square messages in a RecyclerView, with pull-to-refresh at the top and
 * a trailing load-more footer. getData is the single fetch path. A refresh resets mPage to 1, and
 * the success handler replaces the list on page 1, appends on later pages, and advances mPage only
 * after a full page. Long-pressing a row asks for confirmation, and the row is removed once the
 * server deletes it.
 */
package com.welvano.budan.business.square

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.welvano.budan.R
import com.welvano.budan.adapter.SquareMsgAdapter
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.SquareMsgEntity
import com.welvano.budan.widget.TipDialog

/**
 * 广场消息: likes, comments and gifts on my trends; a long press deletes one.
 */
class SquareMsgActivity : BaseActivity() {

    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var mAdapter: SquareMsgAdapter
    private lateinit var mHelper: QuickAdapterHelper
    /**
     * The page to request next. It moves on only after a full page arrives, so a retry after a
     * failure asks for the same page again.
     */
    private var mPage = 1

    override fun getRootView(): View = layoutInflater.inflate(R.layout.activity_square_msg, null)

    override fun init() {
        setPageTitle("消息")
        swipeRefresh = findViewById(R.id.swipeRefresh)
        mAdapter = SquareMsgAdapter()
        mHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() = getData(false)

                override fun onFailRetry() = getData(false)

                // Holds the footer back while a pull refresh is running, so it does not fetch a
                // later page while the list is being reset to page 1.
                override fun isAllowLoading() = !swipeRefresh.isRefreshing
            }).build()
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = mHelper.adapter
            layoutManager = LinearLayoutManager(this@SquareMsgActivity)
        }
        mAdapter.setOnItemLongClickListener { adapter, _, position ->
            adapter.getItem(position)?.let { msg ->
                TipDialog(this, content = "是否删除该消息？") { deleteMsg(msg) }.dialog.show()
            }
            // Returning true consumes the long press, even when getItem finds no item.
            true
        }
        swipeRefresh.setOnRefreshListener { getData(true) }
        getData(true)
    }

    private fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 1
            swipeRefresh.isRefreshing = true
        }
        HttpManager.getInstance().listSquareMessage(object : ErrorObserver<HttpData<List<SquareMsgEntity>>>(this) {
            override fun onSuccess(t: HttpData<List<SquareMsgEntity>>) {
                val list = t.get() ?: return
                // mPage is read when the response arrives. A refresh set it to 1 before the call,
                // so a page-1 answer replaces the list and stops the spinner.
                if (mPage == 1) {
                    mAdapter.submitList(list)
                    swipeRefresh.isRefreshing = false
                } else {
                    mAdapter.addAll(list)
                }
                // A page shorter than LIMIT_MORE ends paging. A full page keeps the footer active
                // and moves mPage on, so the next fetch may come back empty and then end paging.
                if (list.size < APIConstants.LIMIT_MORE) {
                    mHelper.trailingLoadState = LoadState.NotLoading(true)
                } else {
                    mHelper.trailingLoadState = LoadState.NotLoading(false)
                    mPage++
                }
            }

            override fun onFailed(t: Throwable) {
                super.onFailed(t)
                // On page 1 only the spinner stops and the list is left as it was. Later pages put
                // the footer into its error state, and its retry calls getData(false) for the same
                // page.
                if (mPage == 1) swipeRefresh.isRefreshing = false
                else mHelper.trailingLoadState = LoadState.Error(t)
            }
        }, mPage, 0)
    }

    private fun deleteMsg(msg: SquareMsgEntity) {
        HttpManager.getInstance().deleteSquareMessage(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                // The row goes only after the server confirms; a failure shows ErrorObserver's
                // toast and leaves it in place.
                mAdapter.remove(msg)
            }
        }, msg.id.toInt())
    }
}
