/*
 * The @GlideModule annotation makes Glide's processor generate GlideApp, which GlideImageLoader
 * uses.
 */
package com.welvano.budan.config

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule()
