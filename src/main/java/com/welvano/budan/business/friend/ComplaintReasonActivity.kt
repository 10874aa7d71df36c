/*
 * Reads a user id and a location from the launching intent and closes at once if either is
 * missing. It then fetches complaint categories and lists them. Tapping a row opens
 * ComplaintDetailActivity with the uid, the chosen entry's type and the location, and this screen
 * closes. A failed fetch shows a toast and closes the screen. init must read both extras before
 * getData runs, because the click handler forwards them.
 */
package com.welvano.budan.business.friend

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.adapter.ComplaintAdapter
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityComplaintListBinding
import com.welvano.budan.model.ComplaintTypeEntity
import com.welvano.budan.model.HttpData

class ComplaintReasonActivity : BaseActivity() {

    /**
     * Stays null until init reads it. A value of -1 counts as "not passed", so a caller can't send
     * -1 as a real location.
     */
    private var location: Int? = null
    private var uid: String? = null
    private lateinit var binding: ActivityComplaintListBinding
    override fun getRootView(): View {
        binding = ActivityComplaintListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        uid = intent.getStringExtra("uid")
        if (uid.isNullOrEmpty()) {
            finish()
            return
        }
        // The default of -1 is the value that init treats as missing.
        location = intent.getIntExtra("location", -1)
        if (location == -1) {
            finish()
            return
        }
        setPageTitle("选择举报原因")
        getData()
    }

    private fun getData() {
        HttpManager.getInstance().complaintUser(object :
            ErrorObserver<HttpData<ComplaintTypeEntity>>(this) {
            override fun onSuccess(t: HttpData<ComplaintTypeEntity>) {
                // If the response holds no data, no list is built and the screen stays open but
                // empty.
                t.get()?.let {
                    initView(it)
                }
            }

            override fun onFailed(t: Throwable) {
                ToastUtils.showLong("数据获取失败")
                finish()
            }

        })
    }

    fun initView(entity: ComplaintTypeEntity) {
        binding.recyclerView.apply {
            // Rows show each entry's data. The click handler maps a position back into entity.type,
            // so both must use the same order.
            adapter = ComplaintAdapter(entity.type.map {
                it.data
            })
            layoutManager = LinearLayoutManager(this@ComplaintReasonActivity)
            setHasFixedSize(true)
            (adapter as ComplaintAdapter).setOnItemClickListener { _, _, position ->
                startActivity(
                    Intent(
                        this@ComplaintReasonActivity,
                        ComplaintDetailActivity::class.java
                    )
                        .putExtra("uid", uid)
                        .putExtra("type", entity.type[position].type)
                        .putExtra("location", location)
                )
                // Closing here means that going back from the detail screen skips this list.
                finish()
            }
        }

    }
}
