/*
 * Binds backpack avatar frames into item_avatar_frame_package rows. Besides the frame preview,
 * tags and name, tvAmount shows one of two things. Type -1 gets an owned label; any other type
 * gets the days left until endTime on a red badge, or an expired label on a dark grey one. isCheck
 * picks the stroked or the plain card background.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.ViewGroup

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.model.FrameListEntity
import com.welvano.budan.widget.AvatarView

/**
 * 头像框-背包
 */
class AvatarPackageFrameAdapter : BaseEmptyQuickAdapter<FrameListEntity, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_avatar_frame_package, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FrameListEntity?) {
        item?.let {
            holder.getView<AvatarView>(R.id.avatar).setPic(frame = it.headerFrame)
            holder.setText(R.id.tvLeft, it.lTag)
            holder.setText(R.id.tvRight, it.rTag)

            holder.setText(R.id.tvTitle, it.name)


            // endTime is treated as seconds and multiplied by 1000 below. A null endTime becomes
            // 0, which lies far in the past, so that row shows as expired.
            val time = (it.endTime ?: 0).toLong()

            // Type -1 skips the expiry check entirely and shows the owned label on a yellow badge.
            if (it.type == -1) {
                holder.setText(R.id.tvAmount, "已获得")
                holder.setBackgroundResource(R.id.tvAmount, R.drawable.shape_yellow_circle)
            } else {
                // The span is truncated to whole days, then 1 is added while the end time is ahead.
                // For example, 2.5 days ahead gives 2 + 1 = 3 days left, and half a day past 0.
                val day = TimeUtils.getTimeSpanByNow(time * 1000, TimeConstants.DAY) +
                        if (time * 1000 > System.currentTimeMillis()) 1 else 0
                // Zero and negative day counts both take the expired branch. An end time equal to
                // the current moment gives 0 + 0 = 0 and so reads as expired.
                if (day > 0) {
                    holder.setText(R.id.tvAmount, "剩余：${day}天")
                    holder.setBackgroundResource(R.id.tvAmount, R.drawable.shape_red_circle)
                } else {
                    holder.setText(R.id.tvAmount, "已过期")
                    holder.setBackgroundResource(R.id.tvAmount, R.drawable.shape_grey_dark_circle)
                }
            }

            // Set in both branches, so a recycled row loses any earlier selection.
            if (it.isCheck) {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_grey_radius_8_stroke)
            } else {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_grey_radius_8)
            }
        }
    }


}
