/*
 * Shows a list of promotion or purchase records for one record type, fetched over HTTP each time
 * the fragment resumes. onViewCreated reads the type from the arguments and wires a single
 * PromotionRecodeAdapter to the recycler view. onResume then picks the promotion-record or
 * buy-record request by that type, and both requests submit their results to the same adapter.
 * This relies on onViewCreated running before onResume, so that type and mAdapter are already set
 * when a request starts.
 */
package com.welvano.budan.business.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvano.budan.adapter.PromotionRecodeAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.databinding.ItemRefreshRecyclerBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.RecordBuyEntity
import com.welvano.budan.model.RecordPromotionEntity

class FragmentPromotionRecord : Fragment() {
    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: ItemRefreshRecyclerBinding? = null
    private val binding: ItemRefreshRecyclerBinding
        get() = _binding!!
    /**
     * Types 1 and 2 select the promotion request in onResume; 3, 4 or any other value selects the
     * buy request.
     */
    private var type = TYPE_PERSON_PROMOTION

    companion object {
        /**
         * 个人推广
         */
        const val TYPE_PERSON_PROMOTION = 1

        /**
         * 活动推广
         */
        const val TYPE_ACTIVE_PROMOTION = 2

        const val TYPE_PERSON_BUY_RECORD = 3

        const val TYPE_ACTIVE_BUY_RECORD = 4
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = ItemRefreshRecyclerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, or without "type" in them, this falls back to person promotion.
        type = arguments?.getInt("type", TYPE_PERSON_PROMOTION) ?: TYPE_PERSON_PROMOTION
        // With swipe refresh turned off, the list reloads only through onResume.
        binding.swipeRefresh.isEnabled = false
        recyclerViewFriend = binding.recyclerView
        mAdapter = PromotionRecodeAdapter()
        recyclerViewFriend.adapter = mAdapter
        recyclerViewFriend.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewFriend.setHasFixedSize(true)
    }

    private lateinit var recyclerViewFriend: RecyclerView
    /**
     * Both request paths hand their lists to this one adapter, even though the entity types
     * differ.
     */
    lateinit var mAdapter: PromotionRecodeAdapter

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * This runs on every resume, so coming back to the fragment fetches the list again.
     */
    override fun onResume() {
        super.onResume()
        // Promotion types load promotion records, the rest load buy records
        if (type == TYPE_PERSON_PROMOTION || type == TYPE_ACTIVE_PROMOTION) {
            listRecord(type)
        } else {
            listRecordBuy(type)
        }
    }

    private fun listRecord(type: Int) {
        HttpManager.getInstance().listUserToolActiveRecord(object :
            ErrorObserver<HttpData<List<RecordPromotionEntity>>>(requireActivity()) {
            override fun onSuccess(t: HttpData<List<RecordPromotionEntity>>) {
                // If the response carries no list, the adapter keeps what it already shows.
                t.get()?.let { mAdapter.submitList(it) }
            }

            override fun onFailed(t: Throwable) {

            }
        }, type)
    }

    private fun listRecordBuy(type: Int) {
        HttpManager.getInstance().listWalletBuyRecord(object :
            ErrorObserver<HttpData<List<RecordBuyEntity>>>(requireActivity()) {
            override fun onSuccess(t: HttpData<List<RecordBuyEntity>>) {
                t.get()?.let { mAdapter.submitList(it) }
            }

            override fun onFailed(t: Throwable) {

            }
        }, type.toString())
    }
}
