package com.welvano.budan.business.fragment

import android.app.Activity
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.UserManager

/**
 * Receives the logged-in user's own profile: it is kept as the cached profile, then handed to
 * onGetInfo.
 */
abstract class GetUserInfoObserver(activity: Activity) : ErrorObserver<HttpData<UserInfoEntity>>(activity) {

    override fun onSuccess(t: HttpData<UserInfoEntity>) {
        t.get()?.let { UserManager.sInstance.saveUserInfo(it) }
        onGetInfo(t.get())
    }

    abstract fun onGetInfo(entity: UserInfoEntity?)
}
