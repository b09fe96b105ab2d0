package unnamed

import com.google.gson.Gson
import com.jallenia.base.util.MMKVUtil
import com.obsadex.ringelves.repository.bean.LoginInfoModel
import com.obsadex.ringelves.repository.bean.MemberInfo
import java.util.UUID

/** This device's id and the signed-in session (token, account, membership) kept in MMKVUtil. */
object DeviceHelper {
    private const val KEY_DEVICE_ID = "DEVICES_ID_UUID"
    private const val KEY_LOGIN = "login_info"
    private const val KEY_MEMBER = "member_info"
    private const val KEY_SETTING = "setting_enabled"
    /**
     * Sessions and memberships are kept as JSON strings.
     */
    private val gson = Gson()

    /** A random id made once and kept until NetRepository.doRegisterTourist drops it. */
    fun deviceId(): String {
        // An empty string means no id yet, so a new one is made and saved.
        val saved = MMKVUtil.get(KEY_DEVICE_ID, "")
        if (saved.isNotEmpty()) return saved
        return UUID.randomUUID().toString().also { MMKVUtil.save(KEY_DEVICE_ID, it) }
    }

    /**
     * Nothing saved gives null.
     */
    fun getLoginInfo(): LoginInfoModel? =
        MMKVUtil.get(KEY_LOGIN, "").takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, LoginInfoModel::class.java) }

    /** Keeps a session the server gave (tourist or account) and its membership. */
    fun saveLoginInfo(info: LoginInfoModel) {
        MMKVUtil.save(KEY_LOGIN, gson.toJson(info))
        // Membership is replaced only when the session carries one; a session without it keeps the
        // old membership.
        info.member?.let { saveMemberInfo(it) }
    }

    /**
     * An empty token means there is no session.
     */
    fun getToken(): String = getLoginInfo()?.token ?: ""

    /** The start-up data (the tourist session) is there once a token is kept. */
    fun hasCachedConfig(): Boolean = getToken().isNotEmpty()

    /** Signed in with an account, not only as this device's tourist. */
    fun isLoggedIn(): Boolean = getLoginInfo()?.tourist == false

    /**
     * Nothing saved gives null.
     */
    fun getMemberInfo(): MemberInfo? =
        MMKVUtil.get(KEY_MEMBER, "").takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, MemberInfo::class.java) }

    fun saveMemberInfo(info: MemberInfo) {
        MMKVUtil.save(KEY_MEMBER, gson.toJson(info))
    }

    /**
     * No saved membership counts as not VIP.
     */
    fun isVip(): Boolean = getMemberInfo()?.isVip == true

    /** Sign-in and red packets ride on reward videos, which a VIP, seeing no ads, doesn't get. */
    fun isSignHidden(): Boolean = isVip()

    /** The settings page's personalised recommendation switch, on until the user turns it off. */
    fun isSettingEnabled(): Boolean = MMKVUtil.get(KEY_SETTING, true)

    /**
     * Saved at once, and read back by isSettingEnabled on any later start.
     */
    fun setSettingEnabled(enabled: Boolean) = MMKVUtil.save(KEY_SETTING, enabled)
}
