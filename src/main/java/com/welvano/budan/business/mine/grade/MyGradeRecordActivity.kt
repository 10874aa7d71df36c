/*
 * Loads the user's grade records one page at a time from HttpManager and shows them in a
 * RecyclerView with a trailing load-more footer. init builds the adapter and helper, then fetches
 * page 1. Each footer load or retry calls getData again with the current mPage. A reply is applied
 * only if it answers the newest request, and mPage moves on only after a full page, so a short
 * page ends paging.
 */
package com.welvano.budan.business.mine.grade

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.adapter.BaseEmptyQuickAdapter
import com.welvano.budan.api.APIConstants
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityRefreshRecyclerBinding
import com.welvano.budan.model.GradeEntity
import com.welvano.budan.model.HttpData

class MyGradeRecordActivity : BaseActivity() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var binding: ActivityRefreshRecyclerBinding
    lateinit var mHelper: QuickAdapterHelper
    lateinit var mAdapter: MyAdapter
    override fun getRootView(): View {
        binding = ActivityRefreshRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("评估记录")
        // Pull-to-refresh is turned off, so the trailing footer is the only way to fetch again.
        binding.root.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = false
        recyclerView = binding.root.findViewById(R.id.recyclerView)
        mAdapter = MyAdapter()
        mHelper = QuickAdapterHelper.Builder(mAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    getData()
                }

                override fun onFailRetry() {
                    getData()
                }

                // Nothing here blocks a load; the request counter below keeps only the latest
                // reply.
                override fun isAllowLoading(): Boolean {
                    return true
                }
            })
            .build()
        recyclerView.adapter = mHelper.adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        getData()
    }

    /**
     * This is the page number to request next. It starts at 1 and grows only after a full page
     * arrives.
     */
    var mPage = 1
    private var mRecordRequests = 0  // record requests made; an answer to an older one is dropped
    private fun getData() {
        // Each call takes a new number, so an earlier reply still in flight no longer matches and
        // is dropped.
        val request = ++mRecordRequests
        HttpManager.getInstance().listUserGradeRecord(object : ErrorObserver<HttpData<List<GradeEntity>>>(this) {
            override fun onSuccess(t: HttpData<List<GradeEntity>>) {
                if (request != mRecordRequests) return
                val list = t.get()
                // A null body leaves both the list and the footer state as they were.
                if (list != null) {
                    // Page 1 replaces the list; later pages are appended to it.
                    if (mPage == 1) {
                        mAdapter.submitList(list)
                    } else {
                        mAdapter.addAll(list)
                    }
                    // a page shorter than 20 items means there is nothing more to load
                    if (list.size < APIConstants.LIMIT_MORE) {
                        // Example: if a full LIMIT_MORE items arrive, the page goes from 1 to 2
                        // and the footer stays loadable. If fewer arrive, the end is marked and
                        // mPage stays where it is.
                        mHelper.trailingLoadState = LoadState.NotLoading(true)
                    } else {
                        mHelper.trailingLoadState = LoadState.NotLoading(false)
                        mPage++
                    }
                }
            }

            override fun onFailed(t: Throwable) {
                if (request != mRecordRequests) return
                // If the first page fails, no footer error is set and the list stays as it was. A
                // failed later page shows the error footer, whose retry requests the same mPage.
                if (mPage != 1) {
                    mHelper.trailingLoadState = LoadState.Error(t)
                }
            }
        }, mPage)
    }


    class MyAdapter : BaseEmptyQuickAdapter<GradeEntity, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_my_grade, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GradeEntity?) {
            if (item != null) {
                holder.setText(R.id.tvName, item.content)
                holder.setText(R.id.tvTime, item.create_at)
                // Only type "1" shows as a gain, with a plus sign in green; any other type, null
                // included, shows a minus sign in red.
                if (item.type=="1"){
                    holder.setText(R.id.tvScore, "+"+item.grade)
                    holder.setTextColorRes(R.id.tvScore, R.color.green)
                }else{
                    holder.setText(R.id.tvScore, "-"+item.grade)
                    holder.setTextColorRes(R.id.tvScore, R.color.red)
                }


            }
        }
    }

}
