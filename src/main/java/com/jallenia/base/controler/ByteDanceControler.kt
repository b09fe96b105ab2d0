/*
 * Wraps three GMMediationAdSdk calls: whether its setting config has loaded, and registering or
 * unregistering one shared callback.
 */
package com.jallenia.base.controler

import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback

/**
 * 穿山甲的管理类
 */
object ByteDanceControler {


    /**
     * One instance is kept so that register and unregister always receive the same object.
     */
    private val mSettingConfigCallback = GMSettingConfigCallback {

    }


    /*
     *  配置是否加载成功
     */
    fun configLoadSuccess():Boolean{
        return GMMediationAdSdk.configLoadSuccess()
    }

    fun registerConfigCallback(){
        GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
    }

    fun unregisterConfigCallback(){
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback)
    }
}
