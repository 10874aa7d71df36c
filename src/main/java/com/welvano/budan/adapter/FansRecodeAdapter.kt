/*
 * Binds follower records into item_fans_recode rows: avatar and frame, online state, VIP mark, sex
 * icon, an age/height/weight line, the remark, and one follow-state button chosen by is_each.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.getColorRes
import com.welvano.budan.widget.AvatarView

/**
 * @Description 粉丝记录
 */
class FansRecodeAdapter : BaseEmptyQuickAdapter<UserInfoEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_fans_recode, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UserInfoEntity?) {
        item?.let {
            holder.getView<AvatarView>(R.id.ivAvatar).setPic(
                it.head, it.header_frame
            )
            // Flags are strings: only "1" counts as online; any other value, or null, shows
            // offline.
            holder.getView<ImageView>(R.id.ivStatus)
                .setImageResource(if (it.is_online == "1") R.drawable.ic_online else R.drawable.ic_offline)
            // INVISIBLE rather than GONE keeps the VIP icon's space, so the layout of non-VIP rows
            // does not shift.
            holder.getView<ImageView>(R.id.ivVip).visibility =
                if (it.is_vip == "1") View.VISIBLE else View.INVISIBLE
            holder.getView<TextView>(R.id.tvName).text = it.nicename
            holder.getView<TextView>(R.id.tvName).setTextColor(
                if (it.is_vip == "1") context.getColorRes(R.color.red)
                else context.getColorRes(R.color.black)
            )
            // Only "1" gives the man icon; every other value shows the woman icon.
            holder.getView<ImageView>(R.id.ivSex)
                .setImageResource(if (it.sex == "1") R.drawable.ic_sex_man else R.drawable.ic_sex_woman)
            // Joined with slashes, for example age 25, height 170, weigh 60 gives "25/170/60".
            holder.getView<TextView>(R.id.tvBirthday).text = "${it.age}/${it.height}/${it.weigh}"
            holder.getView<TextView>(R.id.tvDesc).text = it.remark

            val tvFollowOther = holder.getView<TextView>(R.id.tvFollowOther)
            // All three buttons are hidden first so a recycled holder drops the previous row's
            // button; an is_each outside 1 to 3 leaves none shown.
            tvFollowOther.visibility = View.GONE
            val tvBackFollow = holder.getView<TextView>(R.id.tvBackFollow)
            tvBackFollow.visibility = View.GONE
            val tvFollowTogether = holder.getView<TextView>(R.id.tvFollowTogether)
            tvFollowTogether.visibility = View.GONE
            when (it.is_each) {
                1 -> tvFollowOther.visibility = View.VISIBLE
                2 -> tvBackFollow.visibility = View.VISIBLE
                3 -> tvFollowTogether.visibility = View.VISIBLE
            }
            // Clicks are wired for all three ids, whichever of them is visible.
            bindViewClickListener(holder, R.id.tvFollowOther)
            bindViewClickListener(holder, R.id.tvBackFollow)
            bindViewClickListener(holder, R.id.tvFollowTogether)
        }
    }
}
