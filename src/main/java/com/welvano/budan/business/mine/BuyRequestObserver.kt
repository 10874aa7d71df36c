/*
 * Handles a successful frame purchase by showing a dialog that offers to apply the bought item
 * right away, through the owning activity.
 */
package com.welvano.budan.business.mine

import com.welvano.budan.api.ErrorObserver
import com.welvano.budan.event.RefreshData
import com.welvano.budan.model.FrameListEntity
import com.welvano.budan.model.HttpData
import com.welvano.budan.widget.TipDialog

import org.greenrobot.eventbus.EventBus

class BuyRequestObserver(
    private val activity: AvatarFramePackageActivity,
    private val item: FrameListEntity.FrameGood
) : ErrorObserver<HttpData<String>>(activity) {

    override fun onSuccess(t: HttpData<String>) {
        val dialog =
            TipDialog(
                activity,
                "提示",
                "道具购买成功",
                "稍后使用",
                "立即使用",
                {

                    // Applies the bought item by its hid; on the limited-time page it also posts a
                    // RefreshData event.
                    activity.setGood(item.hid ?: "")

                    if (activity.page == 1) {
                        EventBus.getDefault().post(RefreshData())
                    }
                }).dialog
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
