/*
 * Runs app-wide setup and answers the base library's Config questions: ad keys, client and project
 * ids, whether ads show, and hooks that shape every request and decode every response. The init
 * block registers SmartRefreshLayout's global header and footer creators at construction,
 * attachBaseContext installs MultiDex, and onCreate stores the singleton and then starts the core,
 * config, project, download and receiver setup in that order. The outgoing parameter map passes
 * through requestCommonParams and beforeRequest, and the response text through beforeResponse.
 * getResources pins the font scale, and the memory callbacks shrink Glide's cache.
 */
package com.obsadex.ringelves

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Resources
import android.os.Build
import androidx.multidex.MultiDex
import com.obsadex.ringelves.receiver.ReceiverManager
import com.obsadex.ringelves.util.DownLoadManager
import com.prisarex.core.CoreInitializer
import com.bumptech.glide.Glide
import com.csht.cruelmerings.R
import com.jallenia.base.ADKit
import com.jallenia.base.config.AppInfo
import com.jallenia.base.config.Config
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.extension.toDate2
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.Calendar
import kotlin.properties.Delegates
import unnamed.AppInitializer
import unnamed.CryptoUtil
import unnamed.DeviceHelper

class App : Application(), Config {

    companion object {

        /**
         * Delegates.notNull makes any read of instance before onCreate assigns it throw
         * IllegalStateException instead of returning null.
         */
        private val instanceHolder = Delegates.notNull<App>()

        var instance by instanceHolder

        /**
         * Called by the global creator from init for every SmartRefreshLayout; it sets that
         * layout's primary colors before handing back a classic header.
         */
        private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {

            layout.setPrimaryColorsId(R.color.color_F5F5F5,/*全局设置主题颜色*/android.R.color.white)
            return ClassicsHeader(context) //指定为经典Header
        }


        private fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            //指定为经典Footer
            return ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    /**
     * Public and mutable so other code can set it; adIsInitialized just reports its current value.
     */
    var adInitialized = false

    override fun pangolinId(): String = "YOUR_PANGOLIN_APP_ID"

    override fun appClient(): String = "100015"

    override fun projectId(): String = "22"

    override fun umengAppKey(): String = "YOUR_UMENG_APP_KEY"

    override fun splashADMap(): String = "YOUR_SPLASH_AD_ID"

    override fun rewardADMap(): String = "YOUR_REWARD_AD_ID"

    override fun feedADMap(): String = "YOUR_FEED_AD_ID"

    override fun fullVideoADMap(): String = "YOUR_FULL_VIDEO_AD_ID"

    override fun interactionADMap(): String = "YOUR_INTERACTION_AD_ID"

    override val isDevelop: Boolean
        get() = false

    override val isShowAd: Boolean
        get() {

            // A pureness package never shows ads, whatever ADKit says.
            if (isPurenessPackage) {
                return false
            }
            return ADKit.isShowAd
        }

    override val isADFree: Boolean
        get() {
            // True only when DeviceHelper.isVip() is true.
            if (DeviceHelper.isVip()) return true
            return false
        }

    /**
     * Runs when the Application object is constructed, before attachBaseContext and onCreate, so
     * the defaults exist before any refresh layout is inflated.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            return@setDefaultRefreshHeaderCreator createRefreshHeader(context, layout)
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            return@setDefaultRefreshFooterCreator createRefreshFooter(context, layout)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super so that the base context is attached first.
        MultiDex.install(this)
    }

    override val isPurenessPackage: Boolean
        get() {
            val instance = Calendar.getInstance()
            val time = "2023-03-01 00:00:00".toDate2().time
            val time1 = "2023-03-01 00:00:00".toDate2().time
            val time2 = instance.time.time

            // the date comparison has no effect on the result
            if (time <= time2) {
                time2.compareTo(time1)
            }
            // The result depends only on the channel: "004" gives true, any other channel gives
            // false.
            return AppInfo.getChannel() == "004"
        }

    override val isHideCallShow: Boolean
        get() {

            // Read through ProjectConfig.config rather than this object, so it follows whichever
            // Config that holds.
            return ProjectConfig.config.isPurenessPackage
        }

    override fun showWechat(): Boolean = true


    override fun beforeRequest(params: HashMap<String, Any>, url: String): HashMap<String, Any> {
        // Writes into the caller's map, overwriting any model the caller set, before the copy
        // below.
        params["model"] = android.os.Build.MODEL

        val map = HashMap<String, Any>()
        for (key in params.keys) {
            val value = params[key]
            // Every value must be non-null, since !! throws on a null one.
            map[key] = value!!
        }

        return map
    }

    override fun beforeResponse(data: String): String {
        // The response text is replaced by the result of CryptoUtil.decrypt with a fixed key.
        return CryptoUtil.decrypt(data, "YOUR_RESPONSE_KEY")
    }

    override fun requestCommonParams(params: HashMap<String, Any>): HashMap<String, Any> {
        // Mutates and returns the same map; any caller values under these five keys are
        // overwritten.
        params["token"] = DeviceHelper.getToken()
        params["version"] = AppInfo.getVersionName()
        params["channel"] = AppInfo.getChannel()
        params["appClient"] = appClient()
        params["projectId"] = projectId()

        return params
    }

    override fun adIsInitialized(): Boolean {
        return adInitialized
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before the initializers run, so code reached from them can read App.instance.
        instance = this

        CoreInitializer.init(this)
        // 初始化配置工具类
        ProjectConfig.init(this)
        //项目初始化
        AppInitializer.init(this)

        DownLoadManager.init(this)


        ReceiverManager.registerReceiver(this)
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        // Undoes the system font-size setting, e.g. a fontScale of 1.3 is reset to 1, and the
        // update is only applied when the scale differs.
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    override fun onLowMemory() {
        super.onLowMemory()
        val glide = Glide.get(this)
        // Drops Glide's whole in-memory cache.
        glide.clearMemory()
    }


    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        val glide = Glide.get(this)
        // Once the UI is hidden the whole memory cache is cleared; every level is still passed on
        // to trimMemory.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            glide.clearMemory()
        }
        glide.trimMemory(level)

    }
}
