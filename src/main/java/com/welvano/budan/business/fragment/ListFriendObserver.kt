package com.welvano.budan.business.fragment

import android.app.Activity
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity

/**
 * Receives one page of the friend list; a failure hands over null, after the error toast.
 */
abstract class ListFriendObserver(activity: Activity) : ErrorObserver<HttpData<List<UserInfoEntity>>>(activity) {

    override fun onSuccess(t: HttpData<List<UserInfoEntity>>) {
        onListFriend(t.get()?.let { ArrayList(it) })
    }

    override fun onFailed(t: Throwable) {
        super.onFailed(t)
        onListFriend(null)
    }

    abstract fun onListFriend(list: ArrayList<UserInfoEntity>?)
}
