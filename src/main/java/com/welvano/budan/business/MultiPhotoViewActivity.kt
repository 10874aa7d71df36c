/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the intent under "key",
 * opening at the position given by "index". Each page is a zoomable PhotoView built in code and
 * filled by Glide. A missing or empty list closes the screen at once.
 */
package com.welvano.budan.business

import android.content.Context
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import cn.finalteam.galleryfinal.widget.zoonview.PhotoView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.welvano.budan.R
import com.welvano.budan.config.GlideApp
import com.welvano.budan.databinding.ActivityPhotoViewMultiBinding

class MultiPhotoViewActivity : BaseActivity() {

    private lateinit var binding: ActivityPhotoViewMultiBinding
    private lateinit var urls: ArrayList<String>
    private var index = 0

    override fun getRootView(): View {
        binding = ActivityPhotoViewMultiBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        val list = intent.getStringArrayListExtra("key")
        if (list == null || list.isEmpty()) {
            finish()
            // Returning leaves urls unset, so the pager setup below must not run.
            return
        }
        urls = list
        // Defaults to 0 when absent; it is not checked against the list size here.
        index = intent.getIntExtra("index", 0)

        binding.viewpager.apply {
            adapter = MyAdapter(urls)
            setCurrentItem(index, false)
            // Tapping the pager itself closes the screen.
            setOnClickListener { finish() }
        }
    }

    private class MyAdapter(list: ArrayList<String>) :
        BaseQuickAdapter<String, QuickViewHolder>(list) {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(PhotoView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // This id lets onBindViewHolder find the image through the holder.
                id = R.id.image
            })
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: String?
        ) {
            // A null item leaves its page blank.
            item?.let {
                // DiskCacheStrategy.ALL keeps both the original and the resized image on disk, so
                // swiping back to a page does not download it again.
                GlideApp.with(context)
                    .load(it)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.getView<ImageView>(R.id.image))
            }
        }
    }
}
