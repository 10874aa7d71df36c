/*
 * Shows a horizontal list of users to promote. Row 0 is a fixed entry showing ivRecommend and a
 * fixed label instead of that item's user data; later rows show the user's avatar and nickname.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.widget.AvatarView

/**
 * @Description 首页推广
 */
class HomeRecommendAdapter : BaseQuickAdapter<UserInfoEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_home_recommend_friend, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UserInfoEntity?) {
        item?.let {
            // The item at position 0 must still be non-null for this branch to run, but none of
            // its fields are read.
            if (position == 0) {
                // ivHot is hidden in both branches.
                holder.setVisible(R.id.ivHot,false)
                holder.setVisible(R.id.ivRecommend, true)
                // The avatar is hidden here and shown again in the other branch, because holders
                // are recycled between the two kinds of row.
                holder.setVisible(R.id.ivAvatar, false)
                holder.setText(R.id.tvName,"我要推广")
            } else {
                holder.setVisible(R.id.ivHot,false)
                holder.setVisible(R.id.ivRecommend, false)
                holder.setVisible(R.id.ivAvatar, true)
                holder.getView<AvatarView>(R.id.ivAvatar).setPic(
                    it.head_path, it.header_frame
                )
                holder.setText(R.id.tvName,it.nicename)
            }
        }
    }
}
