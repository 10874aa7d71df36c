/*
 * Binds square message notifications to rows showing the sender's circular avatar, a name coloured
 * by VIP status, the time, and the message content. Each row also shows the related post's text
 * and a rounded thumbnail. A reply line appears only when the item has a comment.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.config.GlideApp
import com.welvano.budan.model.SquareMsgEntity
import com.welvano.budan.util.getColorRes
import com.welvano.budan.widget.RoundedCornerTransformation

class SquareMsgAdapter : BaseEmptyQuickAdapter<SquareMsgEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_square_msg,parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: SquareMsgEntity?
    ) {
        item?.let {
            GlideApp.with(context)
                .load(it.path)
                .circleCrop()
                .into(holder.getView<ImageView>(R.id.ivAvatar))
            holder.setText(R.id.tvName,it.nicename)
            // is_vip is compared as the string "1", so any other value, including null, gets the
            // plain style. Both branches set the badge and the colour because recycled rows would
            // otherwise keep the previous sender's style.
            if (it.is_vip == "1") {
                holder.setVisible(R.id.ivVip,true)
                holder.setTextColorRes(R.id.tvName, R.color.red)
            } else {
                holder.setVisible(R.id.ivVip,false)
                holder.setTextColorRes(R.id.tvName, R.color.black)
            }
            holder.setText(R.id.tvTime,it.create_at)
            holder.setText(R.id.tvContent,it.content)
            holder.setText(R.id.tvTitle,it.s_content)
            GlideApp.with(context)
                .load(it.file)
                .transform(RoundedCornerTransformation(8))
                .into(holder.getView<ImageView>(R.id.ivPhoto))

            // A null or blank comment hides the reply line. Otherwise the line is built as "回复",
            // then " 我 " in blue, then the comment, with the other parts in black.
            if (it.comment.isNullOrBlank()) {
                holder.setGone(R.id.tvComment,true)
            } else {
                holder.setGone(R.id.tvComment,false)
                holder.setText(R.id.tvComment,
                    SpanUtils()
                    .append("回复")
                    .setForegroundColor(context.getColorRes(R.color.black))
                    .append(" 我 ")
                    .setForegroundColor(context.getColorRes(R.color.blue))
                    .append(it.comment)
                    .setForegroundColor(context.getColorRes(R.color.black))
                    .create())
            }
        }
    }
}
