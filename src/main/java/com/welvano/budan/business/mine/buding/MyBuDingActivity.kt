/*
 * Shows the user's balance and verification status, re-querying both through HttpManager each time
 * the screen resumes, and routes taps to the charge, jelly, verification and record screens.
 * getUserInfo fills the amount, keeps in_money for the jelly screen and saves the user through
 * UserManager. getAuth maps the returned status to a label and keeps the name or rejection note.
 * The verification row's click handler reads that label back, so the screen it opens depends on
 * the last getAuth result.
 */
package com.welvano.budan.business.mine.buding

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityMyBuDingBinding
import com.welvano.budan.model.AuthEntity
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.UserManager

class MyBuDingActivity : BaseActivity() {
    /**
     * Assigned in getRootView; init and setListener read it, so they rely on getRootView having
     * run first.
     */
    private lateinit var binding: ActivityMyBuDingBinding
    private lateinit var tvAuthState: TextView

    /**
     * Set only when status is "1"; otherwise it stays null or keeps an earlier value and is passed
     * on as such.
     */
    var mName: String? = null
    var mDesc: String? = null
    /**
     * Holds in_money from the last successful user info load; a tap before that sends a null
     * extra.
     */
    var mGuoDongCount: String? = null

    override fun getRootView(): View {
        binding = ActivityMyBuDingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("我的布丁")

        tvAuthState = binding.tvAuthState
    }

    override fun onResume() {
        super.onResume()
        // Calling these in onResume rather than init refreshes balance and status after returning
        // from the charge or authorize screens.
        getUserInfo()
        getAuth()
    }

    override fun setListener() {
        binding.tvCharge.setOnClickListener {
            startActivity(Intent(this, ChargeBuDingActivity::class.java))
        }
        binding.llGuoDong.setOnClickListener {
            startActivity(Intent(this, MyGuoDongActivity::class.java).putExtra("key", mGuoDongCount))
        }
        binding.llAuth.setOnClickListener {
            // Any other label, including 审核中, opens the state screen with whatever mName and mDesc
            // are held.
            if (binding.tvAuthState.text == "未认证") {
                startActivity(Intent(this, AuthorizeActivity::class.java))
            } else {
                startActivity(Intent(this, AuthorizeStateActivity::class.java).putExtra("name", mName).putExtra("desc", mDesc))
            }
        }
        binding.llRecord.setOnClickListener {
            startActivity(Intent(this, RecordBuDingActivity::class.java))
        }
    }

    private fun getUserInfo() {
        HttpManager.getInstance().getUserInfo(
            object : ErrorObserver<HttpData<UserInfoEntity>>(this) {
                override fun onSuccess(t: HttpData<UserInfoEntity>) {
                    // A null payload leaves the screen and stored user unchanged.
                    t.get()?.let {
                        binding.tvAmount.text = it.money
                        mGuoDongCount = it.in_money
                        UserManager.sInstance.saveUserInfo(it)
                    }
                }

                override fun onFailed(t: Throwable) {
                    ToastUtils.showLong("数据获取失败")
                }
            }
        )
    }

    private fun getAuth() {
        HttpManager.getInstance().getWalletAuth(
            object : ErrorObserver<HttpData<AuthEntity>>(this) {
                override fun onSuccess(t: HttpData<AuthEntity>) {
                    t.get()?.let {
                        // Example: status "2" shows 审核失败 and keeps content as mDesc; an unlisted
                        // value such as "3" falls to 未认证.
                        when (it.status) {
                            "0" -> tvAuthState.text = "审核中"
                            "1" -> {
                                tvAuthState.text = "已认证"
                                mName = it.name
                            }
                            "2" -> {
                                tvAuthState.text = "审核失败"
                                mDesc = it.content
                            }
                            else -> tvAuthState.text = "未认证"
                        }
                    }
                }

                override fun onFailed(t: Throwable) {
                    // A failed request also shows 未认证, so a later tap opens AuthorizeActivity.
                    tvAuthState.text = "未认证"
                }
            }
        )
    }
}
