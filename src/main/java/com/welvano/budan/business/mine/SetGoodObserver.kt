/*
 * Reports a successful frame-apply request with a short toast, overriding only onSuccess.
 */
package com.welvano.budan.business.mine

import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.model.HttpData

class SetGoodObserver(
    activity: AvatarFramePackageActivity
) : ErrorObserver<HttpData<String>>(activity) {

    override fun onSuccess(t: HttpData<String>) {
        ToastUtils.showShort("道具使用成功")
    }
}
