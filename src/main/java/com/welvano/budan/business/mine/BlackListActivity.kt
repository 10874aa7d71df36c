/*
 * Shows the blocked users fetched from the server in a pull-to-refresh list and lets each row be
 * unblocked. init wires the adapter and listeners, then getData loads the list and replaces the
 * adapter contents. A tap on a row's tvAgree view calls deleteBlack, which removes that row
 * locally only after the server reports success. The binding created in getRootView must exist
 * before init runs, because init reads its views.
 */
package com.welvano.budan.business.mine

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welvano.budan.R
import com.welvano.budan.adapter.AllowPhotoRecodeAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.friend.UserHomeActivity
import com.welvano.budan.databinding.ActivityRefreshRecyclerBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity

class BlackListActivity : BaseActivity() {

    lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var binding: ActivityRefreshRecyclerBinding
    lateinit var mAdapter: AllowPhotoRecodeAdapter


    override fun getRootView(): View {
        binding = ActivityRefreshRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("我的黑名单")
        swipeRefresh = binding.root.findViewById(R.id.swipeRefresh)
        recyclerView = binding.root.findViewById(R.id.recyclerView)
        mAdapter = AllowPhotoRecodeAdapter()
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Opens the tapped user's home page; if the item is missing, the launch still happens with
        // an empty uid.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            startActivity(Intent(this, UserHomeActivity::class.java).putExtra("uid",
                    adapter.getItem(position)?.uid ?: ""))
        }

        mAdapter.addOnItemChildClickListener(R.id.tvAgree) { adapter, _, position ->
            val item = adapter.getItem(position)
            // The tapped row is kept so that the same row can be removed once the server
            // confirms, wherever earlier removals or a refresh have moved it by then.
            deleteBlack(item?.uid ?: "", item)
        }

        swipeRefresh.setOnRefreshListener {
            getData()
        }
        // The spinner is switched on by hand because setting isRefreshing does not fire the
        // refresh listener, so the first load would otherwise show no progress indicator.
        getData()
        swipeRefresh.isRefreshing = true
    }

    private fun getData() {
        val observer = object : ErrorObserver<HttpData<List<UserInfoEntity>>>(this) {
            override fun onSuccess(t: HttpData<List<UserInfoEntity>>) {
                // A null payload leaves the current list unchanged; the spinner stops either way.
                swipeRefresh.isRefreshing = false
                t.get()?.let {
                    mAdapter.submitList(it)
                }
            }

            override fun onFailed(t: Throwable) {
                swipeRefresh.isRefreshing = false
            }
        }
        HttpManager.getInstance().listBlack(observer)
    }

    /**
     * Only onSuccess is overridden, so a failed request leaves the row in place. A null item still
     * sends the request with an empty uid but removes nothing.
     */
    private fun deleteBlack(blackUid: String, item: UserInfoEntity?) {
        val observer = object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                item?.let { mAdapter.remove(it) }
            }
        }
        HttpManager.getInstance().deleteBlack(observer, blackUid)
    }

}
