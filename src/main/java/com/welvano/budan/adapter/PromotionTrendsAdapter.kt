/*
 * Binds promotion feed posts to rows: avatar with frame, VIP marker and name colour, distance and
 * time, optional text, and a photo area. The photo area is either a single rounded image or a
 * nested grid. Tapping a photo opens a full-screen viewer, passing either the single path or the
 * whole path list plus the tapped index as intent extras "key" and "index". The select button's
 * taps go through the adapter's child-click listener for the host to handle.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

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

import java.io.Serializable

/**
 * 推广动态
 */
class PromotionTrendsAdapter : BaseEmptyQuickAdapter<SquareEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder =
        QuickViewHolder(R.layout.item_promotion_trend, parent)

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: SquareEntity?
    ) {
        item?.let {
            holder.getView<AvatarView>(R.id.ivAvatar).setPic(it.head_path, it.header_frame)
            // INVISIBLE rather than GONE keeps the badge's space reserved whether or not the
            // poster is VIP.
            holder.getView<ImageView>(R.id.ivVip).visibility =
                if (it.is_vip == "1") View.VISIBLE else View.INVISIBLE
            holder.getView<TextView>(R.id.tvName).text = it.nicename
            holder.getView<TextView>(R.id.tvName).setTextColor(
                context.getColorRes(if (it.is_vip == "1") R.color.red else R.color.black)
            )
            holder.setText(R.id.tvBirthday, "${it.distance} | ${it.create_at}")

            // 标题
            holder.setText(R.id.tvTitle, it.content)
            holder.setGone(R.id.tvTitle, it.content.isNullOrBlank())

            // 照片
            val ivPhoto = holder.getView<ImageView>(R.id.ivPhoto)
            val recyclerViewPhoto = holder.getView<RecyclerView>(R.id.recyclerViewPhoto)
            // Each branch sets both photo views' visibility explicitly because rows are recycled,
            // and a row left over from an earlier post would otherwise keep its old state.
            if (it.files.isEmpty()) {
                holder.setGone(R.id.llPhoto, true)
            } else {
                holder.setGone(R.id.llPhoto, false)

                if (it.files.size > 1) {
                    ivPhoto.visibility = View.GONE
                    recyclerViewPhoto.visibility = View.VISIBLE

                    // A fresh nested adapter and layout manager are built on every bind, so the
                    // grid always shows the current post's files.
                    val adapter = PhotoSquareAdapter(it.files)
                    recyclerViewPhoto.adapter = adapter
                    recyclerViewPhoto.setHasFixedSize(true)
                    recyclerViewPhoto.layoutManager = GridLayoutManager(
                        context,
                        when (it.files.size) {
                            // Two or four photos use two columns, giving a 1x2 or 2x2 grid. Any
                            // other count from three up uses three columns, so five photos fill
                            // one row of three and one row of two.
                            2, 4 -> 2
                            else -> 3
                        }
                    )
                    recyclerViewPhoto.isNestedScrollingEnabled = false
                    // Null paths are kept so that indices in this list line up with positions in
                    // the nested grid, which the click listener passes on as "index".
                    val photos = mutableListOf<String?>().apply {
                        it.files.forEach { file ->
                            add(file.path)
                        }
                    }
                    adapter.setOnItemClickListener { _, _, position ->
                        context.startActivity(
                            Intent(context, MultiPhotoViewActivity::class.java)
                                .putExtra(
                                    "key",
                                    photos as Serializable
                                )
                                .putExtra("index", position)
                        )
                    }
                } else {
                    ivPhoto.visibility = View.VISIBLE
                    recyclerViewPhoto.visibility = View.GONE

                    // files is known to be non-empty here, so this is the single photo. Its click
                    // listener is replaced on every bind so it never opens a stale path.
                    it.files.getOrNull(0)?.let { file ->
                        GlideApp.with(context)
                            .load(file.path)
                            .transform(RoundedCornerTransformation(8))
                            .into(ivPhoto)

                        ivPhoto.setOnClickListener {
                            context.startActivity(
                                Intent(context, PhotoViewActivity::class.java)
                                    .putExtra("key", file.path)
                            )
                        }
                    }
                }
            }

            bindViewClickListener(holder, R.id.tvSelect)
        }
    }
}
