/*
 * Lists one kind of wallet record in a vertical list, chosen by the integer "type" argument. A
 * value of 0 loads charge records, 1 loads income records and 2 loads buy records, each through
 * its own HttpManager call into the same adapter. The fetch runs again on every onResume, so
 * coming back to the screen reloads the list. Each observer swallows failures, and a response
 * without data leaves the rows already shown untouched.
 */
package com.welvano.budan.business.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvano.budan.adapter.BuDingRecodeAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.databinding.ItemRefreshRecyclerBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.RecordBuyEntity
import com.welvano.budan.model.RecordChargeEntity
import com.welvano.budan.model.RecordIncomeEntity

class FragmentBuDingRecord : Fragment() {

    private var _binding: ItemRefreshRecyclerBinding? = null

    private val binding get() = _binding!!

    private lateinit var recyclerViewFriend: RecyclerView

    lateinit var mAdapter: BuDingRecodeAdapter

    private var type = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ItemRefreshRecyclerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key and a missing bundle both yield 0, so in either case the fragment shows
        // charge records.
        type = arguments?.getInt("type") ?: 0
        binding.apply {
            // Pull-to-refresh is turned off, which leaves onResume as the only path that reloads
            // the list.
            swipeRefresh.isEnabled = false
            recyclerViewFriend = recyclerView
            mAdapter = BuDingRecodeAdapter()
            recyclerViewFriend.adapter = mAdapter
            recyclerViewFriend.layoutManager = LinearLayoutManager(requireContext())
            recyclerViewFriend.setHasFixedSize(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Any type outside 0 to 2 matches no branch, so nothing is requested and the list stays
        // empty.
        when (type) {
            0 -> listRecordCharge()
            1 -> listRecordIncome()
            2 -> listRecordBuy()
        }
    }

    private fun listRecordCharge() {
        HttpManager.getInstance().listWalletChargeRecord(object : ErrorObserver<HttpData<List<RecordChargeEntity>>>(requireActivity()) {
            override fun onSuccess(t: HttpData<List<RecordChargeEntity>>) {
                // The list is submitted only when t.get() is non-null, so an empty response keeps
                // whatever rows are already shown; the other two loaders follow the same pattern.
                t.get()?.let {
                    mAdapter.submitList(it)
                }
            }

            override fun onFailed(t: Throwable) {
                // errors are ignored here
            }
        }, 1)
    }

    private fun listRecordIncome() {
        // Unlike the charge and buy calls, this request passes no extra argument after the
        // observer.
        HttpManager.getInstance().listWalletIncomeRecord(object : ErrorObserver<HttpData<List<RecordIncomeEntity>>>(requireActivity()) {
            override fun onSuccess(t: HttpData<List<RecordIncomeEntity>>) {
                t.get()?.let {
                    mAdapter.submitList(it)
                }
            }

            override fun onFailed(t: Throwable) {
                // errors are ignored here
            }
        })
    }

    private fun listRecordBuy() {
        HttpManager.getInstance().listWalletBuyRecord(object : ErrorObserver<HttpData<List<RecordBuyEntity>>>(requireActivity()) {
            override fun onSuccess(t: HttpData<List<RecordBuyEntity>>) {
                t.get()?.let {
                    mAdapter.submitList(it)
                }
            }

            override fun onFailed(t: Throwable) {
                // errors are ignored here
            }
        }, "0")
    }

}
