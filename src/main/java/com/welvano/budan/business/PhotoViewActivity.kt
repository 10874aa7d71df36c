/*
 * Displays one image whose URL arrives in the intent under "key", loaded by Glide into a zoomable
 * view. Tapping the image closes the screen.
 */
package com.welvano.budan.business

import android.view.View
import com.welvano.budan.config.GlideApp
import com.welvano.budan.databinding.ActivityPhotoViewBinding

class PhotoViewActivity : BaseActivity() {

    private lateinit var binding: ActivityPhotoViewBinding

    override fun getRootView(): View {
        binding = ActivityPhotoViewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        val url = intent.getStringExtra("key")
        // A null or blank URL closes the screen without loading anything.
        if (url.isNullOrBlank()) {
            finish()
            return
        }

        GlideApp.with(this@PhotoViewActivity)
            .load(url)
            .into(binding.photoView)
        binding.photoView.setOnViewTapListener { _, _, _ ->
            finish()
        }
    }
}
