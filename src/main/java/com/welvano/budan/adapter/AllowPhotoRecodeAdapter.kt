/*
 * Binds each row of the list of users allowed to view the album, reusing the request-row layout of
 * AccessRecodeAdapter. The user fields are filled the same way. The action area is cut down to a
 * single tvAgree button, relabelled as a remove action, whose click goes to the adapter's owner
 * through bindViewClickListener.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.config.GlideApp
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.getColorRes

/**
 * 允许查看相册记录
 */
class AllowPhotoRecodeAdapter : BaseEmptyQuickAdapter<UserInfoEntity, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_msg_apply_recode, parent)
    }


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UserInfoEntity?) {
        item?.let {
            // Loads head, falling back to head_path when head is an empty string, and crops the
            // image to a circle.
            GlideApp.with(context)
                .load(item.head.ifEmpty { item.head_path })
                .circleCrop()
                .into(holder.getView<ImageView>(R.id.ivAvatar))

            holder.getView<ImageView>(R.id.ivStatus)
                .setImageResource(if (item.is_online == "1") R.drawable.ic_online else R.drawable.ic_offline)
            holder.getView<ImageView>(R.id.ivVip).visibility = if (item.is_vip == "1") View.VISIBLE else View.INVISIBLE
            holder.getView<TextView>(R.id.tvName).text = item.nicename
            holder.getView<TextView>(R.id.tvName).setTextColor(
                context.getColorRes(if (item.is_vip == "1") R.color.red else R.color.black)
            )
            holder.getView<ImageView>(R.id.ivSex)
                .setImageResource(if (item.sex == "1") R.drawable.ic_sex_man else R.drawable.ic_sex_woman)
            holder.getView<TextView>(R.id.tvBirthday).text = "${item.age}/${item.height}/${item.weigh}"
            holder.getView<TextView>(R.id.tvDesc).text = item.remark

            // The shared layout's agree button is reused here. On every bind it is relabelled,
            // made visible (setGone with false) and given a click listener, whatever the user's
            // status.
            holder.setText(R.id.tvAgree,"移除")
            holder.setGone(R.id.tvAgree,false)
            bindViewClickListener(holder, R.id.tvAgree)

        }

    }
}
