/*
 * Shows a read-only list of the user's wallet charge records. init inflates the layout, turns off
 * pull-to-refresh, attaches MyAdapter to a vertical list and then requests the records once. The
 * network callback hands the returned list to the adapter. The adapter renders one row per record
 * with the amount, the time and a payment-mode label chosen from pay_type.
 */
package com.welvano.budan.business.mine

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.adapter.BaseEmptyQuickAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityRefreshRecyclerBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.RecordChargeEntity

class VIPBuyRecordActivity : BaseActivity() {

    private lateinit var binding: ActivityRefreshRecyclerBinding
    private lateinit var recyclerView: RecyclerView
    lateinit var mAdapter: MyAdapter

    override fun getRootView(): View {
        binding = ActivityRefreshRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("充值记录")
        // Pull-to-refresh is switched off because the records are fetched only once, from init.
        binding.root.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = false
        recyclerView = binding.root.findViewById(R.id.recyclerView)
        mAdapter = MyAdapter()
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        // getData must run after mAdapter is assigned, since the success callback submits the list
        // into it.
        getData()
    }

    private fun getData() {
        HttpManager.getInstance().listWalletChargeRecord(object :
            ErrorObserver<HttpData<List<RecordChargeEntity>>>(this) {
            override fun onSuccess(t: HttpData<List<RecordChargeEntity>>) {
                val list = t.get()
                // A null payload leaves the adapter untouched, so on first load the list simply
                // stays empty.
                if (list != null) {
                    mAdapter.submitList(list)
                }
            }

            override fun onFailed(t: Throwable) {
            }
        }, 2)
    }

    class MyAdapter : BaseEmptyQuickAdapter<RecordChargeEntity, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_record_vip, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: RecordChargeEntity?
        ) {
            item?.let {
                holder.setText(R.id.tvMoneyDesc, "充值" + it.money + "元")
                holder.setText(R.id.tvTime, it.create_at)
                // Rows are recycled, so the mode label is made visible first; otherwise a row
                // hidden by the else branch would stay hidden when reused for a "2" or "3" record.
                holder.setGone(R.id.tvMoneyMode, false)
                when (it.pay_type) {
                    "2" -> {
                        holder.setText(R.id.tvMoneyMode, "微信支付")

                    }

                    "3" -> {
                        holder.setText(R.id.tvMoneyMode, "支付宝支付")

                    }

                    else -> {
                        // Any other pay_type, including null, hides the label entirely.
                        holder.setGone(R.id.tvMoneyMode, true)

                    }
                }
            }
        }
    }
}
