/*
 * Lists the user's promotion tools of the kind chosen by the int extra "key" in a horizontal list,
 * and lets the user buy tools, open records or activate a tool. The list is reloaded on every
 * resume, and each load resets isPromotion, which the item click handler reads to refuse a new
 * activation while a tool is in use. Type 1 activates straight away, while other types first go
 * through PromotionTrendActivity via launcher, whose result supplies tid and sid. A successful
 * activation reloads the list and opens PromotionInfoActivity.
 */
package com.welvano.budan.business.mine.promotion

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.R
import com.welvano.budan.adapter.PromotionToolsAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.WebViewActivity
import com.welvano.budan.databinding.ActivityMyPromotionBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.RecordPromotionEntity
import com.welvano.budan.widget.TipDialog

/**
 * 我的推广道具(个人推广道具/动态推广道具)
 * type=1 个人推广
 * type=2 动态推广
 */
class MyPromotionActivity : BaseActivity() {
    private lateinit var binding: ActivityMyPromotionBinding
    /**
     * Page type read from the intent: 1 for personal tools, any other value for dynamic ones; it
     * also picks the activation flow.
     */
    private var mType = 1
    private lateinit var mAdapter: PromotionToolsAdapter
    /**
     * True when the last load had a tool in use; it stays false until a load succeeds.
     */
    private var isPromotion = false
    override fun getRootView(): View {
        binding = ActivityMyPromotionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        mType = intent.getIntExtra("key", 1)
        setPageTitle(if (mType == 1) "个人推广道具" else "动态推广道具")

        // The adapter must exist before setListener runs, because that method adds the item click
        // listener to it.
        mAdapter = PromotionToolsAdapter().also {
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.adapter = it
            binding.recyclerView.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        }
        // Both record rows open the same screen; "key" 0 and 1 tell it which record list to show,
        // and "isPerson" carries the page type.
        binding.llRecordPromotion.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    RecordPromotionActivity::class.java
                ).putExtra("key", 0)
                    .putExtra("isPerson", mType == 1)
            )
        }
        binding.llRecordOrder.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    RecordPromotionActivity::class.java
                ).putExtra("key", 1)
                    .putExtra("isPerson", mType == 1)
            )
        }
    }

    /**
     * Reloading here, not just once in init, lets the list show purchases and activations made on
     * screens opened from this page.
     */
    override fun onResume() {
        super.onResume()
        getPromotionTool()
    }


    override fun setListener() {
        binding.submit.setOnClickListener {
            startActivity(
                Intent(this, BuyPromotionActivity::class.java)
                    .putExtra("key", mType)
            )
        }
        binding.tvProtocol.setOnClickListener {
            WebViewActivity.start(
                this,
                "http://protocol.example/script/provision/detail?type=4"
            )
        }

        binding.tvProtocolRequest.setOnClickListener {
            WebViewActivity.start(
                this,
                "http://protocol.example/script/provision/detail?type=7"
            )
        }
        mAdapter.addOnItemChildClickListener(R.id.tvPromotion) { adapter, _, position ->

            val item = adapter.getItem(position)
            // A tool already in use opens its info page instead of being activated again.
            if (item?.isUse == true) {
                startActivity(
                    Intent(this, PromotionInfoActivity::class.java)
                        .putExtra("key", mType)
                )
                return@addOnItemChildClickListener
            }
            // Some other tool is already running, so a toast is shown and nothing is activated.
            if (isPromotion) {
                ToastUtils.showShort("正在推广中")
                return@addOnItemChildClickListener
            }

            // A personal tool is activated at once with an empty sid; a dynamic tool first needs a
            // trend picked on another screen.
            if (mType == 1) {
                userPromotionTool(item?.tId ?: "")
            } else {
                val dialog = TipDialog(
                    this,
                    content = "请选择一条需要推广的动态",
                    confirm = "前往选择"
                ) {
                    // The tool id travels to the trend picker; the picked ids come back through
                    // launcher's callback.
                    launcher.launch(
                        Intent(
                            this,
                            PromotionTrendActivity::class.java
                        )
                            .putExtra("key", item?.tId?: "")
                    )
                }.dialog
                // The dialog can only be left through its buttons, not by tapping outside.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()

            }
        }
    }

    /**
     * Fetches the tools of type mType and hands them to the adapter.
     */
    private fun getPromotionTool() {
        HttpManager.getInstance().getUserTool(object :
            ErrorObserver<HttpData<List<RecordPromotionEntity>>>(this) {
            override fun onSuccess(t: HttpData<List<RecordPromotionEntity>>) {
                mAdapter.submitList(t.get())
                // Each reload sets the flag anew: true if any returned tool is in use, so a
                // promotion that has ended no longer gates new activations in the item click
                // handler.
                isPromotion = false
                // A null body skips the loop, so the flag stays false.
                t.get()?.forEach {
                    if (it.isUse == true) {
                        isPromotion = true
                    }
                }
            }
        }, mType)
    }


    /**
     * Activates the tool; sid stays empty for personal tools.
     */
    private fun userPromotionTool(tid: String, sid: String = "") {
        HttpManager.getInstance().activeUserTool(object : ErrorObserver<HttpData<String>>(this) {
            override fun onSuccess(t: HttpData<String>) {
                // Reloading refreshes the list and isPromotion to match the new activation.
                getPromotionTool()
                startActivity(
                    Intent(this@MyPromotionActivity, PromotionInfoActivity::class.java)
                        .putExtra("key", mType)
                )
            }
        }, tid, sid)

    }

    /**
     * Declared as a property so it is registered while the activity is constructed, before it
     * starts, as the Activity Result API requires.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result?.resultCode == RESULT_OK) {
            // There are no request codes
            val data: Intent? = result.data
            // A cancelled pick or a result without data activates nothing.
            if (data != null) {
                // Missing extras become empty strings before the activation call.
                val tid = data.getStringExtra("tid")?:""
                val sid = data.getStringExtra("sid")?:""
                userPromotionTool(tid,sid)
            }
        }
    }

}
