package com.welvano.budan.config

import cn.finalteam.galleryfinal.PauseOnScrollListener

/**
 * Pauses the picker's Glide loads while its grid scrolls or flings, as the two flags choose.
 */
class GlidePauseOnScrollListener(pauseOnScroll: Boolean, pauseOnFling: Boolean) :
    PauseOnScrollListener(pauseOnScroll, pauseOnFling) {

    override fun resume() {
        activity?.let { GlideApp.with(it).resumeRequests() }
    }

    override fun pause() {
        activity?.let { GlideApp.with(it).pauseRequests() }
    }
}
