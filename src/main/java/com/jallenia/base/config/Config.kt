package com.jallenia.base.config

/**
 * What the base library needs from the app: ad ids, feature flags and the request hooks that every
 * server call passes through. The Application implements it (ProjectConfig.init).
 */
interface Config {
    fun pangolinId(): String
    fun appClient(): String
    fun projectId(): String
    fun umengAppKey(): String
    fun splashADMap(): String
    fun rewardADMap(): String
    fun feedADMap(): String
    fun fullVideoADMap(): String
    fun interactionADMap(): String
    val isDevelop: Boolean
    /**
     * ADKit shows ads only while this is true and isADFree is false.
     */
    val isShowAd: Boolean
    val isADFree: Boolean
    val isPurenessPackage: Boolean
    val isHideCallShow: Boolean
    fun showWechat(): Boolean

    /** Called with every request's form fields (common ones already added); returns the fields to send. */
    fun beforeRequest(params: HashMap<String, Any>, url: String): HashMap<String, Any>

    /** Called with every response body; returns the plain JSON. */
    fun beforeResponse(data: String): String

    /** Adds the fields that every request carries. */
    fun requestCommonParams(params: HashMap<String, Any>): HashMap<String, Any>

    /**
     * ADKit also shows no ad while this is false.
     */
    fun adIsInitialized(): Boolean
}
