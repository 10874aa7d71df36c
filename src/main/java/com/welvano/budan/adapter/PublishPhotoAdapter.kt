/*
 * Manages the grid of photos chosen for a post, where a blank PhotoInfo (null path, id 0) at the
 * end acts as the add button. The adapter starts with only that placeholder. Removing a photo
 * appends a new placeholder whenever the last remaining item is a real photo. getData strips the
 * placeholder before returning the chosen photos. Taps on a photo and on the add cell are
 * forwarded to mListener.
 */
package com.welvano.budan.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.finalteam.galleryfinal.model.PhotoInfo

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.config.GlideApp
import com.welvano.budan.util.dp2px

class PublishPhotoAdapter : BaseQuickAdapter<PhotoInfo, QuickViewHolder>(listOf(PhotoInfo())) {

    private val mMaxSize = 9

    var mListener: OnItemClickLister? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_publish_picture,parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PhotoInfo?) {
        // Cell height is a third of the screen width after subtracting four 16dp gaps. For
        // example, on a 1080px screen where 16dp is 48px, the height is (1080 - 192) / 3 = 296px.
        holder.getView<ConstraintLayout>(R.id.cl).layoutParams.height = (ScreenUtils.getScreenWidth() - 16.dp2px * 4) / 3
        val ivPhoto = holder.getView<ImageView>(R.id.ivPhoto)
        item?.let { photo ->
            if (position == items.lastIndex && photo.photoPath == null && photo.photoId == 0) {
                holder.setVisible(R.id.ivClose,false)
                holder.setImageResource(R.id.ivPhoto,R.drawable.bg_photo_add)
                ivPhoto.setOnClickListener { mListener?.onAddClick() }
            } else {
                holder.setVisible(R.id.ivClose,true)
                holder.getView<ImageView>(R.id.ivClose).setOnClickListener {
                    remove(photo)

                    if (items.size == 3 || items.size == 6) {
                        recyclerView.requestLayout()
                        recyclerView.invalidate()
                    }
                }

                GlideApp.with(context)
                    .load(photo.photoPath)
                    .centerCrop()
                    .into(ivPhoto)

                ivPhoto.setOnClickListener { mListener?.onItemClick(photo) }
            }
        }
    }

    /**
     * After removal, the new last item is checked. If it is a real photo, for example after
     * removing one photo from a list that had no placeholder, a placeholder is appended so the add
     * cell reappears.
     */
    override fun remove(data: PhotoInfo) {
        LogUtils.d("itemSize=${items.size}")
        super.remove(data)
        LogUtils.d("itemSize2=${items.size}")

        val info = items[items.lastIndex]
        if (info.photoId != 0 || info.photoPath != null) {
            add(PhotoInfo())
        }
    }

    /**
     * A single item can only be the placeholder, so an empty list is returned. Otherwise a
     * trailing placeholder is excluded through subList, which is a view over items rather than a
     * copy.
     */
    fun getData(): List<PhotoInfo> = if (items.size == 1) {
        listOf()
    } else {
        if (items[items.lastIndex].photoId == 0 && items[items.lastIndex].photoPath == null) {
            items.subList(0, items.lastIndex)
        } else {
            items
        }
    }

    interface OnItemClickLister {
        fun onItemClick(data: PhotoInfo)
        fun onAddClick()
    }
}
