/*
 * Shows one promotion tool that arrives as JSON, lets the user pick one of its detail options, and
 * buys that option through the server. init closes the page when parsing yields null or the detail
 * list is null or empty. Otherwise it fills the header, checks the first option, and wires up the
 * buy button and the agreement links. CheckItemClickListener keeps one option checked, and the buy
 * button finds it by reading isCheck from the adapter items.
 */
package com.welvano.budan.business.mine.promotion

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvano.budan.R
import com.welvano.budan.adapter.BuyPromotionToolsDetailAdapter
import com.welvano.budan.api.APIException
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.WebViewActivity
import com.welvano.budan.config.GlideApp
import com.welvano.budan.databinding.ActivityBuyPromotionDetailBinding
import com.welvano.budan.model.BuyPromotionEntity
import com.welvano.budan.model.HttpData
import com.welvano.budan.util.getColorRes
import com.welvano.budan.widget.TipDialog
import com.welvano.budan.business.mine.buding.ChargeBuDingActivity

class BuyPromotionDetailActivity : BaseActivity() {
    private lateinit var binding:ActivityBuyPromotionDetailBinding
    private lateinit var mAdapter: BuyPromotionToolsDetailAdapter
    private var mType: Int = 1
    override fun getRootView(): View {
        binding=ActivityBuyPromotionDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("购买推广")
        val json=intent.getStringExtra("key")
        // The return inside kotlin.run exits init itself, so nothing below runs when parsing
        // returns null.
        val entity=JSON.parseObject(json, BuyPromotionEntity::class.java)?:kotlin.run {
            finish()
            return
        }
        // This block returns Unit, so the trailing ?: finish() runs only when detail is null.
        entity.detail?.let{
            if(it.isEmpty()){
                finish()
                return
            }
            GlideApp.with(this).load(entity.icon).into(binding.ivPromotionDetail)
            binding.tvPromotionDetail.text=entity.name
            // Checking the first option means the buy button has a selection even if the user
            // never taps an option.
            entity.detail!![0].isCheck=true
            mAdapter=BuyPromotionToolsDetailAdapter(it)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.adapter=mAdapter
            binding.recyclerView.layoutManager= LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
            binding.tvCharge.setOnClickListener{
                // Each checked item sends its own purchase request, and the click listener keeps
                // that number to one.
                for (detail in mAdapter.items){
                    if(detail.isCheck){
                        buyPromotionTool(detail.id?:"")
                    }
                }
            }
            val spanUtils=SpanUtils()
                .append("服务协议").setClickSpan(getColorRes(R.color.blue),false){
                    WebViewActivity.start(this,"http://admin.promo-app.example/script/provision/detail?type=5")
                }
                .append("和").setForegroundColor(getColorRes(R.color.colorGrey6))
                .append("推广要求").setClickSpan(getColorRes(R.color.blue),false){
                    WebViewActivity.start(this,"http://admin.promo-app.example/script/provision/detail?type=7")
                }
            // Without LinkMovementMethod, the click spans are drawn but do not respond to taps.
            binding.tvProtocol.movementMethod=LinkMovementMethod.getInstance()
            binding.tvProtocol.text=spanUtils.create()
        }?: finish()
    }

    override fun setListener() {
        // mAdapter is assigned in init unless init closed the page early, which needs no listener.
        if (::mAdapter.isInitialized) mAdapter.setOnItemClickListener(CheckItemClickListener)
    }

    private fun buyPromotionTool(tid: String){
        HttpManager.getInstance().buyUserTool(object :ErrorObserver<HttpData<String>>(this){
            override fun onSuccess(t: HttpData<String>) {
                // When the user chooses to use the tool now, CLEAR_TOP together with SINGLE_TOP
                // reuses an existing MyPromotionActivity in the task and closes the activities
                // above it, instead of starting a new copy.
                TipDialog(this@BuyPromotionDetailActivity,content = "道具购买成功",cancel = "稍后使用",confirm = "立即使用",listener = {
                    startActivity(Intent(this@BuyPromotionDetailActivity,MyPromotionActivity::class.java).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                }).dialog.run {
                    // Touching outside does not dismiss the dialog, so the user must choose one of
                    // its buttons.
                    setCanceledOnTouchOutside(false)
                    show()
                }
            }
            override fun onFailed(t: Throwable) {
                if(t is APIException){
                    // Only an APIException with code "300" is handled here, with a dialog that
                    // shows the server's message and offers to recharge. This override shows
                    // nothing for any other failure.
                    if(t.code=="300"){
                        TipDialog(this@BuyPromotionDetailActivity,content = t.message?:"",cancel = "放弃",confirm = "充值",listener = {
                            startActivity(Intent(this@BuyPromotionDetailActivity, ChargeBuDingActivity::class.java))
                        }).dialog.run {
                            setCanceledOnTouchOutside(false)
                            show()
                        }
                    }
                }
            }
        },tid)
    }

    // Keeps only the clicked item checked
    private object CheckItemClickListener : BaseQuickAdapter.OnItemClickListener<BuyPromotionEntity.Detail> {
        override fun onClick(adapter: BaseQuickAdapter<BuyPromotionEntity.Detail, *>, view: View, position: Int) {
            for ((index,data) in adapter.items.withIndex()){
                // With three items where the first is checked and position 2 is tapped: index 0
                // changes to false and is redrawn, index 1 already matches and is skipped, and
                // index 2 changes to true and is redrawn.
                if(data.isCheck != (index == position)){
                    data.isCheck=index == position
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }
}
