/*
 * Shows the comments on a trend in item_trends_comment rows. Each row has a top-level comment with
 * avatar, VIP badge, name, time and text, plus a list of reply lines built in code from
 * sub_comment. Taps on the comment text or on a reply call a single listener set through
 * setOnClick. It is read at tap time, so setting it after rows are bound still takes effect. A
 * top-level tap passes the comment id twice. A reply tap passes the parent id and the reply's id,
 * which lets the caller tell what is being answered.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.model.SquareCommentEntity
import com.welvano.budan.util.getColorRes
import com.welvano.budan.util.dp2px
import com.welvano.budan.widget.AvatarView

class TrendsCommentAdapter : BaseEmptyQuickAdapter<SquareCommentEntity, QuickViewHolder>() {
    /**
     * Null until setOnClick is called. Taps before then do nothing.
     */
    private var listener: ((name: String, commentId: String, subCommentId: String, uid: String) -> Unit)? =
        null

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_trends_comment, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SquareCommentEntity?) {
        // The entity label lets the reply click handlers below reach the parent comment's id,
        // which it.id would otherwise shadow.
        item?.apply entity@{
            // 绑定数据
            holder.getView<AvatarView>(R.id.ivAvatar).setPic(head_path, header_frame)
            // Here is_vip is an Int compared with 1, not a string as in the post adapters.
            holder.getView<ImageView>(R.id.ivVip).visibility = if (is_vip == 1) View.VISIBLE else View.INVISIBLE
            holder.getView<TextView>(R.id.tvName).text = nicename
            holder.getView<TextView>(R.id.tvName).setTextColor(
                context.getColorRes(
                    if (is_vip == 1) R.color.red else R.color.black
                )
            )
            holder.getView<TextView>(R.id.tvBirthday).text = create_at
            holder.getView<TextView>(R.id.tvDesc).text = comment
            // A top-level tap sends the comment's id as both commentId and subCommentId.
            holder.getView<TextView>(R.id.tvDesc).setOnClickListener { listener?.invoke(nicename, id, id, uid )}

            // 绑定子评论
            val llSubComment = holder.getView<LinearLayout>(R.id.llSubComment)
            // A null or empty reply list hides the container.
            if (sub_comment.isNullOrEmpty()) {
                llSubComment.visibility = View.GONE
            } else {
                // Holders are recycled, so old reply lines must be cleared first. Without this,
                // replies from earlier comments would pile up under this one.
                llSubComment.removeAllViews()
                sub_comment.forEach {
                    TextView(context).apply {
                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // childCount is read before addView, so three replies get top margins of
                        // 0, 8dp and 8dp.
                        if (llSubComment.childCount > 0) layoutParams.topMargin = 8.dp2px else layoutParams.topMargin = 0
                        setLayoutParams(layoutParams)
                        textSize = 13f
                        // Each reply reads as the replier's name, the 回复 marker, the addressee's
                        // name and a colon, then the text. Names are blue and the rest is black.
                        SpanUtils()
                            .append(it.nicename).setForegroundColor(context.getColorRes(R.color.blue))
                            .append(" 回复 ").setForegroundColor(context.getColorRes(R.color.black))
                            .append("${it.to_nicename}：").setForegroundColor(context.getColorRes(R.color.blue))
                            .append(it.comment).setForegroundColor(context.getColorRes(R.color.black))
                            .create()
                            .also { span ->
                                text = span
                            }
                        // A reply tap sends the reply's own nicename, id and uid with the parent's id.
                        setOnClickListener { _ ->
                            listener?.invoke(it.nicename, this@entity.id, it.id, it.uid)
                        }
                        llSubComment.addView(this)
                    }
                }
                llSubComment.visibility = View.VISIBLE
            }

            bindViewHolder(holder, R.id.tvDesc)
        }
    }

    /**
     * Replaces any previous listener; only the latest one is called.
     */
    fun setOnClick(listener: (name: String, commentId: String, subCommentId: String, uid: String) -> Unit) {
        this.listener = listener
    }
}
