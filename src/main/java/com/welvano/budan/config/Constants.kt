/*
 * Holds app-wide constants: the WeChat platform app ID and the key names for stored flags for
 * privacy consent, permissions and teenage-mode password.
 */
package com.welvano.budan.config

object Constants {
    //微信平台APPID
    const val WX_APP_ID = "YOUR_WX_APP_ID"

    //同意隐私政策
    const val SP_AGREE_PRIVATE_PROTOCOL = "sp_agree_private_protocol"

    // 存储文件和相机
    const val SP_PERMISSION_STORAGE_CAMERA = "sp_permission_storage_camera"

    // 模糊定位
    const val SP_PERMISSION_LOCATION = "sp_permission_location"

    // 青少年模式
    const val SP_PWD_TEENAGE_MODE = "sp_pwd_teenage_mode"
}
