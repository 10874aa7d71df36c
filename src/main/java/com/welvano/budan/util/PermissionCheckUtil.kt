/*
 * Wraps runtime permission requests in a top dialog that explains why the permissions are needed.
 * A two-day cooldown is stored in SPUtils so each group is prompted at most once per 48 hours.
 * checkStoragePermission chooses its permissions by SDK level and calls result on every path:
 * already granted, in cooldown, or after the request callback. checkLocationPermission calls
 * isGranted only when fine location is already held or is granted now. The timestamp is saved
 * before each request, so a prompt counts toward the cooldown even if the user denies it.
 */
package com.welvano.budan.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.R
import com.welvano.budan.config.Constants
import com.welvano.budan.widget.CustomTopDialog

object PermissionCheckUtil {

    /**
     * 检测存储权限
     */
    @JvmStatic
    fun checkStoragePermission(context: Context, result: () -> Unit) {
        // TIRAMISU is API 33; from that level on, READ_MEDIA_IMAGES is requested instead of the
        // external-storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This is true only when both permissions are held; if either one is missing, both are
            // requested again.
            if (!PermissionUtils.isGranted(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            ) {
                // The default of 0 gives a user who was never prompted a huge elapsed time, so
                // they pass the cooldown check.
                val lastTime =
                    SPUtils.getInstance().getLong(Constants.SP_PERMISSION_STORAGE_CAMERA, 0L)
                // 2 * 24 * 3600 * 1000L = 172,800,000 ms, which is two days. For example, a prompt
                // 10 hours ago gives 36,000,000, which is below the limit, so result runs without
                // asking.
                if (System.currentTimeMillis() - lastTime < 2 * 24 * 3600 * 1000L) {
                    // Within the cooldown the caller still proceeds, possibly without the
                    // permissions.
                    result()
                    return
                }
                // Saved before requesting, so a denied or abandoned prompt still starts a new
                // two-day window.
                SPUtils.getInstance()
                    .put(Constants.SP_PERMISSION_STORAGE_CAMERA, System.currentTimeMillis())
                // The explanation dialog stays on screen while the system prompt is showing and is
                // dismissed only in the callback.
                val dialog = CustomTopDialog(context)
                val view: View = dialog.layoutInflater.inflate(R.layout.dialog_top, null)
                view.findViewById<TextView>(R.id.tvTitle).text =
                    "访问媒体/图片/视频/相机"
                view.findViewById<TextView>(R.id.tvContent).text =
                    "存储权限允许软件访问设备相册，方便用户选择照片或视频用于设置个人资料头像、发送或发布动态；相机权限则用于拍摄照片或视频，同样可用于设置头像、发送或发布动态。"
                dialog.setContentView(view)
                dialog.show()
                PermissionUtils.permission(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                )
                    .callback { isAllGranted,
                                granted,
                                deniedForever,
                                denied ->
                        dialog.dismiss()
                        // A denial only shows a toast; result still runs, so the caller must cope
                        // with missing permissions.
                        if (!isAllGranted) {
                            ToastUtils.showLong("请授予存储与相机权限")
                        }
                        result()
                    }
                    .request()
            } else {
                result()
            }
        } else {
            // Below API 33 only CAMERA and WRITE_EXTERNAL_STORAGE are checked, but the request
            // below also asks for READ_EXTERNAL_STORAGE.
            if (!PermissionUtils.isGranted(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // Uses the same key and two-day window as the API 33 branch above.
                val lastTime =
                    SPUtils.getInstance().getLong(Constants.SP_PERMISSION_STORAGE_CAMERA, 0L)
                if (System.currentTimeMillis() - lastTime < 2 * 24 * 3600 * 1000L) {
                    result()
                    return
                }
                SPUtils.getInstance()
                    .put(Constants.SP_PERMISSION_STORAGE_CAMERA, System.currentTimeMillis())
                val dialog = CustomTopDialog(context)
                val view: View = dialog.layoutInflater.inflate(R.layout.dialog_top, null)
                view.findViewById<TextView>(R.id.tvTitle).text =
                    "访问媒体/图片/视频/相机"
                view.findViewById<TextView>(R.id.tvContent).text =
                    "存储权限允许软件访问设备相册，方便用户选择照片或视频用于设置个人资料头像、发送或发布动态；相机权限则用于拍摄照片或视频，同样可用于设置头像、发送或发布动态。"
                dialog.setContentView(view)
                dialog.show()
                PermissionUtils.permission(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                    .callback { isAllGranted,
                                granted,
                                deniedForever,
                                denied ->
                        dialog.dismiss()
                        // Here isAllGranted covers all three requested permissions.
                        if (!isAllGranted) {
                            ToastUtils.showLong("请授予存储与相机权限")
                        }
                        result()
                    }
                    .request()
            } else {
                result()
            }
        }
    }

    /**
     * 检测定位权限
     */
    fun checkLocationPermission(context: Context, isGranted: () -> Unit) {
        // Only ACCESS_FINE_LOCATION is checked and requested, so holding coarse location alone
        // still counts as not granted.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val lastTime =
                SPUtils.getInstance().getLong(Constants.SP_PERMISSION_LOCATION, 0L)
            // Unlike the storage check, a cooldown hit returns without calling isGranted, so
            // location work is skipped for up to two days after a prompt.
            if (System.currentTimeMillis() - lastTime < 2 * 24 * 3600 * 1000L) {
                return
            }
            SPUtils.getInstance()
                .put(Constants.SP_PERMISSION_LOCATION, System.currentTimeMillis())
            val dialog = CustomTopDialog(context)
            val view: View = dialog.layoutInflater.inflate(R.layout.dialog_top, null)
            view.findViewById<TextView>(R.id.tvTitle).text = "位置信息"
            view.findViewById<TextView>(R.id.tvContent).text = "位置权限将用于查看附近用户，同时让附近用户浏览到你。"
            dialog.setContentView(view)
            dialog.show()
            PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .callback { isAllGranted,
                            granted,
                            deniedForever,
                            denied ->
                    dialog.dismiss()
                    // isGranted runs only on a full grant; a denial shows a toast and nothing else
                    // is called.
                    if (isAllGranted) {
                        isGranted()
                    } else {
                        ToastUtils.showLong("请授予定位权限")
                    }
                }
                .request()
        } else {
            isGranted()
        }
    }
}
