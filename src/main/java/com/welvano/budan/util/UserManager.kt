/*
 * Keeps the signed-in user's session in one named preferences file: token, user id, phone, a
 * profile-completeness flag and the profile as JSON. All callers share one instance reached
 * through sInstance. Getters read the file on each access, except the profile. The profile is
 * parsed once and then held in memory until saveUserInfo replaces it or logout clears it. logout
 * empties the file and signs out of the chat SDK. Given an activity, it also opens the login
 * screen in a fresh task.
 */
package com.welvano.budan.util

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.SPUtils
import com.welvano.budan.business.user.LoginActivity
import com.welvano.budan.config.Constants
import com.welvano.budan.model.UserInfoEntity
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback

class UserManager private constructor() {
    companion object {
        val sInstance: UserManager = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = UserManager()
    }

    private val userSPFileName = "sp_file_user"
    private var mUserInfo: UserInfoEntity? = null

    /**
     * Being logged in means only that a non-empty token is stored; the user id and profile are not
     * checked.
     */
    val isLogin get() = !TextUtils.isEmpty(
        SPUtils.getInstance(userSPFileName).getString("token"))

    fun saveUserId(userId: String) {
        SPUtils.getInstance(userSPFileName).put("userId", userId)
    }

    val userId: String get() = SPUtils.getInstance(userSPFileName).getString("userId")

    fun saveToken(token: String) {
        SPUtils.getInstance(userSPFileName).put("token", token)
    }

    val token: String get() = SPUtils.getInstance(userSPFileName).getString("token")

    fun savePhone(phone: String) {
        SPUtils.getInstance(userSPFileName).put("phone", phone)
    }

    val phone: String get() = SPUtils.getInstance(userSPFileName).getString("phone")

    fun saveInfoStatus(isFull: Boolean) {
        SPUtils.getInstance(userSPFileName).put(
            "info_completeness", isFull)
    }

    /**
     * Reads false when the flag was never saved or the file has been cleared.
     */
    val infoCompleteness get() =
        SPUtils.getInstance(userSPFileName).getBoolean("info_completeness")

    fun logout(activity: Activity?, needShowDialog: Boolean = false) {
        // This wipes the whole user file at once: token, userId, phone, the completeness flag and
        // the stored userInfo JSON, and the cached copy of that JSON.
        SPUtils.getInstance(userSPFileName).clear()
        mUserInfo = null
        // This key lives in the default preferences file, not the user file, so the clear above
        // does not remove it.
        SPUtils.getInstance().remove(Constants.SP_PWD_TEENAGE_MODE)
        TUILogin.logout(object : TUICallback() {
            override fun onSuccess() {

            }

            override fun onError(errorCode: Int, errorMessage: String?) {

            }
        })

        if (activity == null) return
        activity.startActivity(Intent(activity, LoginActivity::class.java)
            .putExtra("needShowDialog", needShowDialog)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /**
     * After a parse failure the cache stays null, so the next read tries the stored JSON again.
     */
    val userInfo: UserInfoEntity? get() {
        if (mUserInfo == null) {
            val info = SPUtils.getInstance(userSPFileName).getString("userInfo")
            try {
                mUserInfo = JSON.parseObject(info, UserInfoEntity::class.java)
            } catch (e: Exception) {
            }
        }
        return mUserInfo
    }

    fun saveUserInfo(entity: UserInfoEntity?) {
        mUserInfo = entity
        SPUtils.getInstance(userSPFileName).put(
            "userInfo", JSON.toJSONString(entity))
    }
}
