package com.obsadex.ringelves.util

import android.app.Activity
import com.jallenia.base.util.ToastUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Hands a payment order to the WeChat app; without it the payment fails and the user is told. */
class WeChatPayHelper(private val activity: Activity) {
    fun pay(req: PayReq) {
        val api = WXAPIFactory.createWXAPI(activity, req.appId)
        // Checked first so a missing app gets its own message.
        if (!api.isWXAppInstalled) {
            ToastUtil.showShort("支付失败，请先安装微信")
        } else if (!api.sendReq(req)) {
            ToastUtil.showShort("支付失败")
        }
    }
}
