package com.welvano.budan.business.fragment

import android.app.Activity
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.model.HttpData
import com.welvano.budan.model.UserInfoEntity
import com.welvano.budan.util.UserManager

/**
 * Receives the recommended strip. HomeRecommendAdapter draws row 0 as the "我要推广" entry, so a
 * blank entry goes before the users. count is the cached profile's unread visits (look_count).
 */
abstract class ListRecommendObserver(activity: Activity) : ErrorObserver<HttpData<List<UserInfoEntity>>>(activity) {

    override fun onSuccess(t: HttpData<List<UserInfoEntity>>) {
        onListRecommend(
            t.get()?.let { ArrayList(listOf(UserInfoEntity()) + it) },
            UserManager.sInstance.userInfo?.look_count ?: 0
        )
    }

    abstract fun onListRecommend(list: ArrayList<UserInfoEntity>?, count: Int)
}
