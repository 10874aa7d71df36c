/*
 * Fills item_square rows with recommended square posts: the author's avatar and VIP badge, the
 * name colour, distance and time, the post text, counts, like state, follow buttons and media. The
 * media layout depends on the number of files. With none, the media block is hidden. With one, it
 * loads into a rounded ImageView that opens a photo or video viewer. With two or more, it fills a
 * nested grid whose taps open MultiPhotoViewActivity at the tapped index. The VIP badge, title,
 * follow buttons, media block and play icon are set on every bind, so a recycled holder does not
 * keep the previous post's state.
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
import com.welvano.budan.business.VideoViewActivity
import com.welvano.budan.config.GlideApp
import com.welvano.budan.model.SquareEntity
import com.welvano.budan.util.UserManager
import com.welvano.budan.util.getColorRes
import com.welvano.budan.util.getNull2Blank
import com.welvano.budan.util.getNull2Secret
import com.welvano.budan.widget.AvatarView
import com.welvano.budan.widget.RoundedCornerTransformation

class SquareRecommendAdapter : BaseEmptyQuickAdapter<SquareEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Every row uses the same item_square layout; there is no view-type switch.
        return QuickViewHolder(R.layout.item_square, parent)
    }

    /**
     * A null item binds nothing, so the holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SquareEntity?) {
        // 绑定数据
        item?.apply {
            holder.getView<AvatarView>(R.id.ivAvatar).setPic(head_path, header_frame)
            // is_vip is compared as the string "1". INVISIBLE, not GONE, keeps the badge's space
            // so the name does not shift between VIP and non-VIP rows.
            holder.getView<ImageView>(R.id.ivVip).visibility = if (is_vip == "1") View.VISIBLE else View.INVISIBLE
            holder.getView<TextView>(R.id.tvName).text = nicename
            holder.getView<TextView>(R.id.tvName).setTextColor(
                context.getColorRes(
                    if (is_vip == "1") R.color.red else R.color.black
                )
            )
            // For example, distance "1.2km" and create_at "10:30" show as "1.2km | 10:30".
            // distance first passes through getNull2Secret.
            holder.setText(R.id.tvBirthday, "${distance.getNull2Secret()} | $create_at")
            holder.setText(R.id.tvTitle, content)
            // isBlank hides the title for an empty or whitespace-only content, so a media-only
            // post shows no empty text line.
            holder.setGone(R.id.tvTitle, content.isBlank())
            holder.setText(R.id.tvComment, comment_count)
            holder.setText(R.id.tvBrowse, address.getNull2Blank())
            holder.getView<TextView>(R.id.tvLike).apply {
                text = support
                // The heart goes in the start (left) slot. Inside TextView.apply, a plain context
                // would resolve to the TextView's own, so the adapter's context is named
                // explicitly.
                setCompoundDrawablesWithIntrinsicBounds(
                    if (is_support == "1")
                        ContextCompat.getDrawable(this@SquareRecommendAdapter.context, R.drawable.ic_trends_like_selected)
                    else
                        ContextCompat.getDrawable(this@SquareRecommendAdapter.context, R.drawable.ic_trends_like_unselect),
                    null,
                    null,
                    null
                )
            }
            // 关注
            if (uid != UserManager.sInstance.userId) {
                // For another user's post, exactly one button shows: tvConcerned when is_follow is
                // true, tvConcern when it is false.
                if (is_follow) {
                    holder.setGone(R.id.tvConcerned, false)
                    holder.setGone(R.id.tvConcern, true)
                } else {
                    holder.setGone(R.id.tvConcerned, true)
                    holder.setGone(R.id.tvConcern, false)
                }
            } else {
                // The signed-in user's own post gets neither follow button.
                holder.setGone(R.id.tvConcerned, true)
                holder.setGone(R.id.tvConcern, true)
            }

            // 绑定图片
            val ivPhoto = holder.getView<ImageView>(R.id.ivPhoto)
            val ivPlay = holder.getView<ImageView>(R.id.ivPlay)
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerViewPhoto)
            // No files hides the whole llPhoto container, so ivPhoto and the grid are left as they
            // were.
            if (files.isEmpty()) {
                holder.setGone(R.id.llPhoto, true)
            } else {
                holder.setGone(R.id.llPhoto, false)
                // The play icon is reset on every bind. Only a single video file turns it back on
                // below, so a recycled row never keeps a stale badge.
                ivPlay.visibility = View.GONE
                if (files.size > 1) {
                    ivPhoto.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    // A new PhotoSquareAdapter is built from this post's files on each bind.
                    val adapter = PhotoSquareAdapter(files)
                    recyclerView.adapter = adapter
                    recyclerView.setHasFixedSize(true)
                    // 设置最外层布局列数
                    recyclerView.layoutManager = GridLayoutManager(context, when (files.size) {
                        // Two files give one row of 2 and four give a 2×2 square. Three give one
                        // row of 3, five give 3+2, and nine give 3×3.
                        2,4 -> 2
                        else -> 3
                    })
                    recyclerView.isNestedScrollingEnabled = false

                    // The paths follow the files' order, so the grid position passed as "index"
                    // points at the same image in photoList.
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
                    // files is known to be non-empty here, so getOrNull(0) always returns the
                    // single file.
                    files.getOrNull(0)?.apply {
                        GlideApp.with(context).load(path)
                            .transform(RoundedCornerTransformation(8))
                            .into(ivPhoto)
                        // file_type "2" marks a video. It shows the play icon, and the tap opens
                        // VideoViewActivity instead of PhotoViewActivity.
                        if (file_type == "2") {
                            ivPlay.visibility = View.VISIBLE
                        }
                        // Both viewers get path under "key" and play_path under "video". The photo
                        // case also carries play_path.
                        ivPhoto.setOnClickListener {
                            context.startActivity(
                                Intent(
                                    context,
                                    if (file_type == "2") VideoViewActivity::class.java else PhotoViewActivity::class.java
                                )
                                    .putExtra("key", path)
                                    .putExtra("video", play_path)
                            )
                        }
                    }
                }
            }
            // Like, support, follow, unfollow and more taps are not handled here. Their ids go to
            // bindViewClickListener.
            bindViewClickListener(holder, R.id.tvLike)
            bindViewClickListener(holder, R.id.tvSupport)
            bindViewClickListener(holder, R.id.tvConcern)
            bindViewClickListener(holder, R.id.tvConcerned)
            bindViewClickListener(holder, R.id.ivMore)
        }
    }
}
