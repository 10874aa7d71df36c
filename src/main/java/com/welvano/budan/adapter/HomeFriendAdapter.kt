/*
 * Binds user records into item_home_friend rows, the same layout LikeRecordAdapter uses, with the
 * avatar taken from head_path. Every field is read with safe calls, so a null item still binds:
 * offline and woman icons, and "null/null/null" in the age line, as Kotlin prints null in string
 * templates.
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

class HomeFriendAdapter : BaseEmptyQuickAdapter<UserInfoEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_home_friend, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UserInfoEntity?) {
        holder.getView<AvatarView>(R.id.ivAvatar)
            .setPic(item?.head_path, item?.header_frame)
        holder.getView<ImageView>(R.id.ivStatus).setImageResource(
            if (item?.is_online == "1") R.drawable.ic_online else R.drawable.ic_offline
        )
        // Only is_vip "1" shows the icon and turns the name red; INVISIBLE keeps the icon's space.
        holder.getView<ImageView>(R.id.ivVip).visibility =
            if (item?.is_vip == "1") View.VISIBLE else View.INVISIBLE
        holder.getView<TextView>(R.id.tvName).text = item?.nicename
        holder.getView<TextView>(R.id.tvName).setTextColor(
            if (item?.is_vip == "1") context.getColorRes(R.color.red)
            else context.getColorRes(R.color.black)
        )
        holder.getView<ImageView>(R.id.ivSex).setImageResource(
            if (item?.sex == "1") R.drawable.ic_sex_man else R.drawable.ic_sex_woman
        )
        // Age, height and weigh joined by slashes, for example "25/170/60".
        holder.getView<TextView>(R.id.tvBirthday).text =
            "${item?.age}/${item?.height}/${item?.weigh}"
        // time takes the description slot when non-blank; a null or blank time falls back to
        // remark.
        if (item?.time.isNullOrBlank()) {
            holder.getView<TextView>(R.id.tvDesc).text = item?.remark
        } else {
            holder.getView<TextView>(R.id.tvDesc).text = item?.time
        }
        // tvTime holds distance, not a time.
        holder.getView<TextView>(R.id.tvTime).text = item?.distance
    }
}
