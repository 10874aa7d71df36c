/*
 * Receives results that the WeChat SDK sends back to the app and turns them into app events.
 * onCreate and onNewIntent pass the intent to IWXAPI.handleIntent, which reports back through
 * onReq or onResp on this object. A login authorization result becomes a WXAuthEvent carrying the
 * returned code, or a toast. A payment result becomes a WXPaySucEvent, or a toast. The activity
 * shows an empty layout and finishes after handling either a request or a response.
 */
package com.welvano.budan.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.welvano.budan.R
import com.welvano.budan.event.WXAuthEvent
import com.welvano.budan.event.WXPaySucEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_null)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        // The SDK reads the launching intent and calls back onReq or onResp.
        api.handleIntent(intent, this)

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // If this instance is reused, the new intent is stored and handled again. Without this,
        // the later result would be lost and getIntent would stay stale.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        // Requests from WeChat are not handled; the activity just closes.
        finish()
    }

    override fun onResp(resp: BaseResp) {

        //授权
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    //拿到了微信返回的code
                    val code = (resp as SendAuth.Resp).code
                    EventBus.getDefault().post(WXAuthEvent(code))
                }
                BaseResp.ErrCode.ERR_COMM -> {
                    // ERR_COMM and the fallback branch show the same failure message.
                    ToastUtils.showShort("微信授权失败")
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    //用户取消
                    ToastUtils.showShort("微信授权取消")
                }
                else -> {
                    //授权失败
                    ToastUtils.showShort("微信授权失败")
                }

            }
        }
        //支付
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Payment codes are matched as raw 0 and -2, the values of ERR_OK and ERR_USER_CANCEL.
            when (resp.errCode) {
                0 -> {//支付成功
                    EventBus.getDefault().post(WXPaySucEvent())

                }
                -2 -> {//用户取消
                    ToastUtils.showShort("微信支付取消")
                }
                else -> {//支付失败
                    ToastUtils.showShort("微信支付失败")
                }
            }
        }
        // Runs for every response, including types that neither branch matches.
        finish()
    }


}
