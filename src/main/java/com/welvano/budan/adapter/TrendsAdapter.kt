/*
 * Fills item_trends rows with trend posts, using the same binding as the square list but without
 * follow buttons or video handling. Each row shows the author's avatar and VIP badge, the name
 * colour, distance and time, the text, the comment count, a formatted browse count and the like
 * state. Media branches on file count. None hides llPhoto. One loads into a rounded ImageView that
 * always opens PhotoViewActivity. Two or more fill a grid of PhotoSquareAdapter cells whose taps
 * open MultiPhotoViewActivity with every path and the tapped index. Only the like and more taps
 * leave the row, through bindViewClickListener.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.business.MultiPhotoViewActivity
import com.welvano.budan.business.PhotoViewActivity
import com.welvano.budan.config.GlideApp
import com.welvano.budan.model.SquareEntity
import com.welvano.budan.util.getColorRes
import com.welvano.budan.widget.AvatarView
import com.welvano.budan.widget.RoundedCornerTransformation

class TrendsAdapter : BaseEmptyQuickAdapter<SquareEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // All rows share the item_trends layout.
        return QuickViewHolder(R.layout.item_trends, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SquareEntity?) {
        // A null item leaves the holder untouched.
        item?.apply {
            holder.getView<AvatarView>(R.id.ivAvatar).setPic(head_path,header_frame)
            // 绑定数据
            holder.getView<ImageView>(R.id.ivVip).visibility = if (is_vip == "1") View.VISIBLE else View.INVISIBLE
            holder.getView<TextView>(R.id.tvName).text = nicename
            holder.getView<TextView>(R.id.tvName).setTextColor(
                context.getColorRes(
                    if (is_vip == "1") R.color.red else R.color.black
                )
            )
            // Unlike the square list, distance is shown as it comes, e.g. "1.2km | 10:30".
            holder.setText(R.id.tvBirthday, "${distance} | $create_at")
            holder.setText(R.id.tvTitle, content)
            // Blank content hides the title line entirely.
            holder.setGone(R.id.tvTitle, content.isBlank())
            holder.setText(R.id.tvComment, comment_count)
            // The look count is formatted into the setting_browse_count string resource instead of
            // showing an address.
            holder.setText(R.id.tvBrowse, context.getString(R.string.setting_browse_count, look))
            holder.getView<TextView>(R.id.tvLike).apply {
                text = support
                // The drawable is chosen per bind from is_support, so a recycled row always
                // matches the current like state. The adapter's context is named because inside
                // apply the TextView's own context would be picked.
                setCompoundDrawablesWithIntrinsicBounds(
                    if (is_support == "1")
                        ContextCompat.getDrawable(this@TrendsAdapter.context, R.drawable.ic_trends_like_selected)
                    else
                        ContextCompat.getDrawable(this@TrendsAdapter.context, R.drawable.ic_trends_like_unselect),
                    null,
                    null,
                    null
                )
            }
            // 绑定图片
            val ivPhoto = holder.getView<ImageView>(R.id.ivPhoto)
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerViewPhoto)
            if (files.isEmpty()) {
                // With no files, the media block is hidden and its children are not touched.
                holder.setGone(R.id.llPhoto, true)
            } else {
                holder.setGone(R.id.llPhoto, false)
                if (files.size > 1) {
                    ivPhoto.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    // Each bind creates a fresh PhotoSquareAdapter over this post's files.
                    val adapter = PhotoSquareAdapter(files)
                    recyclerView.adapter = adapter
                    recyclerView.setHasFixedSize(true)
                    // 设置最外层布局列数
                    recyclerView.layoutManager = GridLayoutManager(context, when (files.size) {
                        // Column examples: 2 files give 2 columns in one row, 4 give a 2×2 square,
                        // 3 give one row of 3, and 7 give rows of 3+3+1.
                        2,4 -> 2
                        else -> 3
                    })
                    // Nested scrolling is off, so the grid does not take scroll gestures from the
                    // outer list.
                    recyclerView.isNestedScrollingEnabled = false

                    // Paths are collected in the files' order, so the clicked grid position is a
                    // valid index into this list.
                    val photoList = ArrayList<String>()
                    files.forEach {
                        photoList.add(it.path)
                    }
                    adapter.setOnItemClickListener { _, _, position ->
                        context.startActivity(
                            Intent(context, MultiPhotoViewActivity::class.java)
                                .putExtra("key", photoList)
                                .putExtra("index", position)
                        )
                    }
                } else {
                    ivPhoto.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                    // This branch is reached only with exactly one file, so the first element is
                    // always present.
                    files.getOrNull(0)?.apply {
                        GlideApp.with(context).load(path)
                            .transform(RoundedCornerTransformation(8))
                            .into(ivPhoto)
                        // The single file always opens PhotoViewActivity with only its path,
                        // whatever its type.
                        ivPhoto.setOnClickListener {
                            context.startActivity(
                                Intent(context, PhotoViewActivity::class.java)
                                    .putExtra("key", path)
                            )
                        }
                    }
                }
            }
            // Like and more taps are forwarded through bindViewClickListener instead of being
            // handled in the row.
            bindViewClickListener(holder, R.id.tvLike)
            bindViewClickListener(holder, R.id.ivMore)
        }
    }
}
