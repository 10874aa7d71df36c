/*
 * Fills item_trends_like_recode rows with the users who liked a trend. Each row shows an avatar,
 * VIP badge, name colour, sex icon, an age/height/weight/role line, distance and a follow state.
 * The avatar source falls back from path to head_path. Both follow buttons are hidden first, then
 * at most one is shown, depending on is_follow and on whether the row is the signed-in user. The
 * follow and follow-back taps are passed on through bindViewClickListener.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.model.SquareLikeEntity
import com.welvano.budan.util.UserManager
import com.welvano.budan.widget.AvatarView

class TrendsLikeRecordAdapter : BaseEmptyQuickAdapter<SquareLikeEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Every row uses item_trends_like_recode.
        return QuickViewHolder(R.layout.item_trends_like_recode, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: SquareLikeEntity?
    ) {
        item?.apply {
            // A blank path falls back to head_path. The same header_frame is used either way.
            if(path.isBlank()){
                holder.getView<AvatarView>(R.id.ivAvatar).setPic(head_path,header_frame)
            }else{
                holder.getView<AvatarView>(R.id.ivAvatar).setPic(path,header_frame)
            }

            holder.getView<ImageView>(R.id.ivVip).visibility =
                if (is_vip == 1) View.VISIBLE else View.INVISIBLE
            holder.getView<TextView>(R.id.tvName).text = nicename
            holder.getView<TextView>(R.id.tvName).setTextColor(
                ContextCompat.getColor(context, if (is_vip == 1) R.color.red else R.color.black)
            )
            // Only sex 1 gets the man icon; any other value, including 0, gets the woman icon.
            holder.getView<ImageView>(R.id.ivSex)
                .setImageResource(if (sex == 1) R.drawable.ic_sex_man else R.drawable.ic_sex_woman)
            holder.getView<TextView>(R.id.tvBirthday).text =
                "$age/$height/$weight/$role"
            holder.getView<TextView>(R.id.tvDesc).text = distance
            // Both buttons are cleared first, then the branch below decides which, if any, to
            // show.
            holder.getView<TextView>(R.id.tvFollowOther).visibility = View.GONE
            holder.getView<TextView>(R.id.tvBackFollow).visibility = View.GONE
            if (uid != UserManager.sInstance.userId) {
                // For another user, is_follow true shows tvBackFollow and false shows
                // tvFollowOther. The signed-in user's own row shows neither.
                if (is_follow) {
                    holder.getView<TextView>(R.id.tvBackFollow).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tvFollowOther).visibility = View.GONE
                } else {
                    holder.getView<TextView>(R.id.tvBackFollow).visibility = View.GONE
                    holder.getView<TextView>(R.id.tvFollowOther).visibility = View.VISIBLE
                }
            } else {
                holder.getView<TextView>(R.id.tvBackFollow).visibility = View.GONE
                holder.getView<TextView>(R.id.tvFollowOther).visibility = View.GONE
            }
            // The follow and follow-back taps are handled outside the row through
            // bindViewClickListener.
            bindViewClickListener(holder, R.id.tvFollowOther)
            bindViewClickListener(holder, R.id.tvBackFollow)
        }
    }
}
