/*
 * Application subclass that stores itself as a process-wide singleton in onCreate and can
 * configure the GalleryFinal picker, toast placement and a chat notification channel.
 * initGalleryFinal is not called here, so callers must run it before opening the picker or posting
 * to that channel.
 */
package com.welvano.budan

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDex
import cn.finalteam.galleryfinal.CoreConfig
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.ThemeConfig
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.config.GlideImageLoader
import com.welvano.budan.config.GlidePauseOnScrollListener
import java.io.File

class App : Application() {

    companion object {
        /**
         * Set only in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var sApp: App

        /**
         * 获取一个上下文
         */
        fun getInstance(): App {
            return sApp
        }
    }

    /**
     * 由于 multidex 问题，在 App 使用前需要加载
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed before onCreate so classes in secondary dex files can load during startup.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        sApp = this
    }

    fun initGalleryFinal() {
        //默认主题
        val themeConfig = ThemeConfig.Builder()
                .setTitleBarBgColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                .setFabNornalColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                .setFabPressedColor(ContextCompat.getColor(applicationContext, R.color.colorPrimaryDark))
                .setCheckSelectedColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                .setCropControlColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                .build()
        // Shared by every picker call: camera, edit, rotate and crop are on, with at most 9 images
        // per multi-selection.
        val functionConfigEdit = FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableRotate(true)
                .setEnableCrop(true)
                .setMutiSelectMaxSize(9)
                .build()
        //配置imageloader
        val imageLoader = GlideImageLoader()
        // Captured photos go under the internal files directory's images folder, while edit output
        // lives in the cache directory, which the OS may clear.
        val coreConfig = CoreConfig.Builder(applicationContext, imageLoader, themeConfig)
                .setFunctionConfig(functionConfigEdit)
                .setPauseOnScrollListener(GlidePauseOnScrollListener(false, false))
                .setTakePhotoFolder(File(PathUtils.getInternalAppFilesPath() + "/images/"))
                .setEditPhotoCacheFolder(File(PathUtils.getInternalAppCachePath() + "/images/edit/"))
                .setNoAnimcation(true)
                .build()
        GalleryFinal.init(coreConfig)

        // This is global, so every later toast from the default maker is centred with no offset.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)

        // Notifications must use this id to post to the channel; the second argument is the name
        // users see.
        val channel = NotificationChannel(
                "msg_channel_id",
                "聊天消息",
                NotificationManager.IMPORTANCE_HIGH)
        channel.enableVibration(true)
        channel.enableLights(true)
        val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }
}
