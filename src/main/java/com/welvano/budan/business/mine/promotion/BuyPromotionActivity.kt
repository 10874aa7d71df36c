/*
 * Loads promotion tools from the server for a type taken from the launching intent, shows them in
 * a horizontal list, and opens the detail page when a tool's promotion button is tapped. init
 * creates mAdapter and starts the request, and setListener then attaches the click handler to that
 * same lateinit adapter. init must therefore run before setListener. The tapped item reaches the
 * detail page as a JSON string.
 */
package com.welvano.budan.business.mine.promotion

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson2.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvano.budan.R
import com.welvano.budan.adapter.BuyPromotionToolsAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityBuyPromotionBinding
import com.welvano.budan.model.BuyPromotionEntity
import com.welvano.budan.model.HttpData

class BuyPromotionActivity :  BaseActivity() {
    private lateinit var binding:ActivityBuyPromotionBinding
    lateinit var mAdapter: BuyPromotionToolsAdapter
    private var mType: Int = 1

    override fun getRootView(): View {
        binding=ActivityBuyPromotionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        // If the "key" extra is missing, the type falls back to 1, and that value is passed
        // unchanged as the type argument of listUserTool.
        mType = intent.getIntExtra("key",1)
        setPageTitle("购买推广")
        mAdapter=BuyPromotionToolsAdapter()
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter=mAdapter
        binding.recyclerView.layoutManager= LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        getPromotionTool()
    }

    override fun setListener() {
        mAdapter.addOnItemChildClickListener(R.id.tvPromotion,object :
            BaseQuickAdapter.OnItemChildClickListener<BuyPromotionEntity> {
            override fun onItemClick(adapter: BaseQuickAdapter<BuyPromotionEntity, *>, view: View, position: Int) {
                // getItem returns a nullable value, so a null result opens nothing.
                adapter.getItem(position)?.let {
                    // fastjson2 serializes the whole entity under "key", and
                    // BuyPromotionDetailActivity parses it back into a BuyPromotionEntity, so both
                    // pages must use the same key and class.
                    startActivity(Intent(this@BuyPromotionActivity,BuyPromotionDetailActivity::class.java).putExtra("key",JSON.toJSONString(it)))
                }
            }
        })
    }

    private fun getPromotionTool(){
        HttpManager.getInstance().listUserTool(object :ErrorObserver<HttpData<List<BuyPromotionEntity>>>(this){
            override fun onSuccess(t: HttpData<List<BuyPromotionEntity>>) {
                // The response payload replaces whatever list the adapter holds.
                mAdapter.submitList(t.get())
            }
        },mType)
    }
}
