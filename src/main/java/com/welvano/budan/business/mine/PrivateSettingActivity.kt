/*
 * Shows two privacy switches that mirror server-side settings, plus links to the block list and
 * permission screens. On start, getData loads allow_follow and clear_watch, sets the switches from
 * them, and only then attaches the change listeners, so filling in the switches does not send an
 * update. Each toggle calls setData, which sends both switch states as 1 or 0. If the save fails,
 * the toggled switch is flipped back and the listeners are attached again.
 */
package com.welvano.budan.business.mine

import android.content.Intent
import android.view.View
import com.alibaba.fastjson2.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.databinding.ActivityPrivateSettingBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.util.UserManager
import io.reactivex.rxjava3.disposables.Disposable

class PrivateSettingActivity : BaseActivity() {
    lateinit var binding: ActivityPrivateSettingBinding

    override fun getRootView(): View {
        binding = ActivityPrivateSettingBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun init() {
        setPageTitle("隐私设置")

        getData()
    }

    override fun setListener() {
        binding.llBlack.setOnClickListener {_ ->
            startActivity(Intent(this, BlackListActivity::class.java))
        }

        binding.llPermission.setOnClickListener {_ ->
            startActivity(Intent(this, PermissionManagerActivity::class.java))
        }
    }

    /**
     * Runs after a successful load and after each failed save; each call replaces the previous
     * listeners rather than adding more.
     */
    fun setCheckListener() {
        // Position 0 marks this switch for revert on failure; the new value itself is read from
        // the switch inside setData.
        binding.switchPrivate.setOnCheckedChangeListener { _, _ ->
            setData(0)
        }

        binding.switchAccess.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                setData(1)
            } else {
                // Turning this option on requires a VIP account
                if (UserManager.sInstance.userInfo?.is_vip != "1") {
                    // The listener is still attached, so this assignment runs the listener again
                    // with isChecked false, which calls setData(1) and sends clear_watch as 0.
                    binding.switchAccess.isChecked = false

                    ToastUtils.showLong("请先购买VIP才能开启此功能")

                    startActivity(Intent(this, VIPCenterActivity::class.java))
                } else {
                    setData(1)
                }
            }
        }
    }

    private fun getData() {
        HttpManager.getInstance().getPrivateSet(object :
            ErrorObserver<HttpData<JSONObject>>(this) {
            override fun onStart(d: Disposable) {
                showLoadingDialog()
            }

            override fun onSuccess(response: HttpData<JSONObject>) {
                hideLoadingDialog()

                val jsonObject = response.get()

                // With a null body the switches keep their layout defaults and no listener is
                // attached, so toggling them sends nothing.
                if (jsonObject != null) {
                    // The fastjson2 getIntValue returns 0 for a missing key, so a missing field
                    // leaves its switch off.
                    val allowFollow = jsonObject.getIntValue("allow_follow")
                    val clearWatch = jsonObject.getIntValue("clear_watch")

                    binding.switchPrivate.isChecked = allowFollow == 1
                    binding.switchAccess.isChecked = clearWatch == 1

                    setCheckListener()
                }
            }

            override fun onFailed(e: Throwable) {
                hideLoadingDialog()
            }
        })
    }

    private fun setData(position: Int) {
        // Both current states are always sent, e.g. private on and access off sends 1 then 0,
        // whichever switch changed.
        HttpManager.getInstance().privateSet(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onStart(d: Disposable) {
                showLoadingDialog()
            }

            override fun onSuccess(response: HttpData<Any>) {
                hideLoadingDialog()
            }

            override fun onFailed(e: Throwable) {
                hideLoadingDialog()

                // Revert the switch without triggering another request
                if (position == 0) {
                    // Detaching first stops the flip below from calling setData again.
                    binding.switchPrivate.setOnCheckedChangeListener(null)
                    binding.switchPrivate.isChecked = !binding.switchPrivate.isChecked
                } else {
                    binding.switchAccess.setOnCheckedChangeListener(null)
                    binding.switchAccess.isChecked = !binding.switchAccess.isChecked
                }

                setCheckListener()
            }
        }, if (binding.switchPrivate.isChecked) 1 else 0, if (binding.switchAccess.isChecked) 1 else 0)
    }
}
