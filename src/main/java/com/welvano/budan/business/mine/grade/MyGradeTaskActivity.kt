/*
 * Shows three rows: profile info, wallet authorization and VIP center. init wires the row clicks.
 * onResume fetches both the user info and the authorization state each time the screen comes back
 * to the front, so changes made in the opened screens show on return. The auth row picks its
 * target from the label that getWalletAuth wrote. It passes on the mName and mDesc saved by that
 * call, while the info row passes the mInfo saved by getUserInfo.
 */
package com.welvano.budan.business.mine.grade

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.business.mine.ModifyInfoActivity
import com.welvano.budan.business.mine.VIPCenterActivity
import com.welvano.budan.business.mine.buding.AuthorizeActivity
import com.welvano.budan.business.mine.buding.AuthorizeStateActivity
import com.welvano.budan.databinding.ActivityMyGradeTaskBinding
import com.welvano.budan.model.AuthEntity
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.UserManager

class MyGradeTaskActivity : BaseActivity() {
    lateinit var binding: ActivityMyGradeTaskBinding
    lateinit var tvAuthState: TextView
    var mDesc: String? = null
    var mName: String? = null
    var mInfo: UserInfoEntity? = null
    override fun getRootView(): View {
        binding = ActivityMyGradeTaskBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("我的信用分")
        tvAuthState = binding.tvAuth
        binding.llInfo.setOnClickListener {
            // mInfo stays null until getUserInfo succeeds, so a tap before then sends a null
            // extra.
            startActivity(Intent(this, ModifyInfoActivity::class.java).putExtra("key", mInfo))
        }
        binding.llAuth.setOnClickListener {

            // The check reads the label on screen, so it depends on what getWalletAuth last wrote;
            // every other label opens the state screen.
            if (tvAuthState.text=="未认证"){
                startActivity(Intent(this, AuthorizeActivity::class.java))
            }else{
                startActivity(Intent(this, AuthorizeStateActivity::class.java).putExtra("name", mName).putExtra("desc", mDesc))
            }
        }
        binding.llVip.setOnClickListener {
            startActivity(Intent(this, VIPCenterActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        getUserInfo()
        getWalletAuth()
    }

    private fun getUserInfo() {
        HttpManager.getInstance().getUserInfo(object : ErrorObserver<HttpData<UserInfoEntity>>(this) {
            override fun onSuccess(t: HttpData<UserInfoEntity>) {
                val entity = t.get()
                if (entity != null) {
                    // The fresh entity also replaces the shared UserManager copy that
                    // MyGradeActivity reads its grade from.
                    UserManager.sInstance.saveUserInfo(entity)
                    mInfo = entity
                    binding.tvInfo.text = entity.complete
                }
            }
        })
    }

    private fun getWalletAuth() {
        HttpManager.getInstance().getWalletAuth(object : ErrorObserver<HttpData<AuthEntity>>(this) {
            override fun onSuccess(t: HttpData<AuthEntity>) {
                val entity = t.get()
                if (entity != null) {
                    // Statuses "0", "1" and "2" map to their own labels. Any other value, null
                    // included, and any failed request show the unverified label, which sends a
                    // tap to AuthorizeActivity.
                    when (entity.status) {
                        "0" -> {
                            tvAuthState.text = "审核中"
                        }
                        "1" -> {
                            tvAuthState.text = "已认证"
                            // mName and mDesc are set only in their own branch and keep their
                            // values across later calls.
                            mName = entity.name
                        }
                        "2" -> {
                            tvAuthState.text = "审核失败"
                            mDesc = entity.content
                        }
                        else -> {
                            tvAuthState.text = "未认证"
                        }
                    }
                }
            }

            override fun onFailed(t: Throwable) {
                tvAuthState.text = "未认证"
            }
        })
    }
}
