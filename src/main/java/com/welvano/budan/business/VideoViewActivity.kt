/*
 * Plays a video from the path in the intent extra "video", reusing the photo layout: the image
 * view is hidden, and the video view and its background are shown. Back closes the screen through
 * either the controller callback or its key listener.
 */
package com.welvano.budan.business

import android.view.KeyEvent
import android.view.View
import com.welvano.budan.databinding.ActivityPhotoViewBinding

class VideoViewActivity : BaseActivity() {

    private lateinit var binding: ActivityPhotoViewBinding

    override fun getRootView(): View {
        binding = ActivityPhotoViewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        val url = intent.getStringExtra("video")
        if (url.isNullOrBlank()) {
            finish()
            return
        }

        // If the URL check fails, these views keep their layout defaults, because the method
        // returns first.
        binding.photoView.visibility = View.GONE
        binding.bgVideo.visibility = View.VISIBLE
        binding.videoView.apply {
            visibility = View.VISIBLE
            MyMediaController(this@VideoViewActivity) {
                finish()
            }.apply {
                setOnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finish()
                        true
                    } else {
                        false
                    }
                }
                setAnchorView(binding.videoView)
                // Set on the controller view, so the screen stays awake while that view is
                // displayed.
                keepScreenOn = true
                // Inside this apply, this is the controller, while setMediaController resolves to
                // the enclosing video view.
                setMediaController(this)
            }
            //设置播放加载路径
            setVideoPath(url)
            //播放
            setOnPreparedListener {
                // Playback starts automatically as soon as the video is prepared.
                start()
            }
        }

    }
}
