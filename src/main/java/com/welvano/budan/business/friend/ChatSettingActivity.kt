/*
 * Shows chat settings for the user named by the "uid" extra and applies the user's changes. The
 * pin and mute switches start from intent extras, and the avatar, VIP styling and remark name are
 * loaded from the server in getData. Renaming and blacklisting go to the server through
 * HttpManager. Pinning, muting and clearing history are not done here: they are posted as
 * UpdateChatSettingEvent on the default EventBus, with the first argument telling the subscriber
 * which action to take. Both the requests and the events rely on uid, which init fills in.
 */
package com.welvano.budan.business.friend

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson2.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvano.budan.R
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.api.HttpManager
import com.welvano.budan.business.BaseActivity
import com.welvano.budan.config.GlideApp
import com.welvano.budan.databinding.ActivityChatSettingBinding
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.getColorRes
import com.tencent.qcloud.tuicore.event.UpdateChatSettingEvent
import org.greenrobot.eventbus.EventBus

class ChatSettingActivity : BaseActivity() {

    private lateinit var uid: String
    lateinit var binding: ActivityChatSettingBinding

    override fun getRootView(): View {
        binding = ActivityChatSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        setPageTitle("聊天设置")
        // Setting isChecked posts no event only if setListener has not yet attached the switch
        // listeners.
        val isTop = intent.getBooleanExtra("isTop", false)
        binding.switchTop.isChecked = isTop
        val isMute = intent.getBooleanExtra("isMute", false)
        binding.switchNotify.isChecked = isMute
        // A missing extra becomes an empty string, so uid is always initialized before getData and
        // the listeners read it.
        uid = intent.getStringExtra("uid") ?: ""
        getData()
    }

    override fun setListener() {
        binding.llRemark.setOnClickListener {
            val view = layoutInflater.inflate(R.layout.dialog_nickname, null)
            val etNickName = view.findViewById<EditText>(R.id.etNickName)
            etNickName.setText(binding.tvName.text.toString())
            val dialog = MaterialAlertDialogBuilder(
                this,
                com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert
            )
                .setView(view)
                .show()
            // An empty BitmapDrawable replaces the window's default dialog background, so only the
            // inflated layout's own drawing shows.
            dialog.window?.setBackgroundDrawable(BitmapDrawable())
            view.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
                dialog.dismiss()
                val text = etNickName.text.toString()
                // Blank input is dropped, but the dialog is already dismissed. Otherwise the label
                // changes before the server answers, so a failed setRemark still leaves the new
                // name on screen.
                if (text.isNotBlank()) {
                    binding.tvName.text = text
                    submitData(text)
                }
            }
            view.findViewById<View>(R.id.tvCancel).setOnClickListener { dialog.dismiss() }
        }
        // Event type 3: clear chat history
        binding.llClearRecord.setOnClickListener {
            EventBus.getDefault().post(
                UpdateChatSettingEvent(3, uid, false, false)
            )
        }
        binding.llReport.setOnClickListener {
            startActivity(
                Intent(this, ComplaintActivity::class.java)
                    .putExtra("uid", uid)
            )
        }
        // Event type 1: pin conversation to top
        binding.switchTop.setOnCheckedChangeListener { _, isChecked ->
            EventBus.getDefault().post(
                UpdateChatSettingEvent(1, uid, isChecked, false)
            )
        }
        // Event type 2: mute notifications
        binding.switchNotify.setOnCheckedChangeListener { _, isChecked ->
            EventBus.getDefault().post(
                UpdateChatSettingEvent(2, uid, false, isChecked)
            )
        }
        binding.tvAddBlack.setOnClickListener { addBlack() }
    }

    private fun getData() {
        // Both requests run at the same time. The profile sets only the name's color and the
        // remark sets only its text, so the order in which the responses arrive does not matter.
        HttpManager.getInstance().getUserInfo(object : ErrorObserver<HttpData<UserInfoEntity>>(this) {
            override fun onSuccess(t: HttpData<UserInfoEntity>) {
                val entity = t.get()
                if (entity != null) {
                    GlideApp.with(this@ChatSettingActivity)
                        .load(entity.head_path.ifEmpty { entity.head })
                        .circleCrop()
                        .into(binding.ivAvatar)
                    // Only the exact string "1" gets the red name and the VIP badge; any other
                    // value gets the primary text color with the badge removed.
                    if(entity.is_vip == "1") {
                        binding.tvName.setTextColor(getColorRes(R.color.red))
                        binding.ivVip.visibility = View.VISIBLE
                    }else {
                        binding.tvName.setTextColor(getColorRes(R.color.textPrimary))
                        binding.ivVip.visibility = View.GONE
                    }
                }
            }

            override fun onFailed(t: Throwable) {
                // Without the profile the screen is closed rather than left half filled.
                ToastUtils.showLong("数据获取失败")
                finish()
            }
        }, uid)
        HttpManager.getInstance().getRemark(object : ErrorObserver<HttpData<JSONObject>>(this) {
            override fun onSuccess(t: HttpData<JSONObject>) {
                val entity = t.get()
                if (entity != null) {
                    binding.tvName.text = entity.getString("name")
                }
            }
        }, uid)
    }

    private fun submitData(name: String) {
        HttpManager.getInstance().setRemark(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("设置成功")
            }
        }, uid, name)
    }

    private fun addBlack() {
        HttpManager.getInstance().addBlack(object : ErrorObserver<HttpData<Any>>(this) {
            override fun onSuccess(t: HttpData<Any>) {
                ToastUtils.showLong("已加入黑名单")
            }
        }, uid)
    }
}
