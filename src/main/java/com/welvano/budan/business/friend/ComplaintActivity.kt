/*
 * Opens the first step of reporting a user. It needs a non-empty "uid" extra, fetches the
 * complaint categories and lists each category's data string. Tapping a row opens
 * ComplaintReasonActivity with the uid and that category's locationId, then closes this screen.
 */
package com.welvano.budan.business.friend

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvano.budan.adapter.ComplaintAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityComplaintListBinding
import com.welvano.budan.model.ComplaintTypeEntity
import com.welvano.budan.model.HttpData

class ComplaintActivity : BaseActivity() {

    private lateinit var binding: ActivityComplaintListBinding

    private var uid: String? = null

    override fun getRootView(): View {
        binding = ActivityComplaintListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        uid = intent.getStringExtra("uid")
        // A null or empty uid closes the screen before any request is sent.
        if (uid.isNullOrEmpty()) {
            finish()
            return
        } else {
            setPageTitle("举报")
            getData()
        }
    }

    private fun getData() {
        // No uid is passed, so the category list is the same whichever user is reported.
        HttpManager.getInstance().complaintUser(object : ErrorObserver<HttpData<ComplaintTypeEntity>>(this) {
            override fun onSuccess(t: HttpData<ComplaintTypeEntity>) {
                val entity = t.get()
                if (entity != null) {
                    initView(entity)
                }
            }

            override fun onFailed(t: Throwable) {
                ToastUtils.showLong("数据获取失败")
                finish()
            }
        })
    }

    fun initView(entity: ComplaintTypeEntity) {
        binding.recyclerView.run {
            val location = entity.location
            // The adapter list is mapped from location in the same order, so a tapped position
            // also indexes location.
            val adapter = ComplaintAdapter(location.map { it.data })
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(this@ComplaintActivity)
            this.setHasFixedSize(true)
            adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<String> {
                override fun onClick(baseAdapter: BaseQuickAdapter<String, *>, view: View, position: Int) {
                    startActivity(
                        Intent(this@ComplaintActivity, ComplaintReasonActivity::class.java)
                            .putExtra("uid", uid)
                            .putExtra("location", location[position].locationId)
                    )
                    // Finishing here means that going back from the reason screen skips this list.
                    finish()
                }
            })
        }
    }
}
