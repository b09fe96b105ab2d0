/*
 * Exposes each remote endpoint as a suspend function that wraps a netApi() call in safeRequest,
 * which yields a Result, as the explicitly typed methods show. Most methods hand the caller's
 * HashMap straight to the matching netApi() method without touching it. The three registration
 * methods and unregister first write deviceId, model and realChannel into that same map, so the
 * caller's map is changed and any entries under those keys are replaced. doRegisterTourist also
 * deletes a stored MMKV entry before it reads the device id, so the order of those steps matters.
 */
package unnamed

import android.os.Build
import com.obsadex.ringelves.repository.bean.LoginInfoModel
import com.obsadex.ringelves.util.ChannelUtil
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.net.Result
import com.jallenia.base.util.MMKVUtil

/**
 * Declared open so it can be subclassed. Every endpoint is a suspend function and must be called
 * from a coroutine.
 */
open class NetRepository : BaseRepository {
    /**
     * The caller builds and owns the parameter map, and it is forwarded as is. Methods in this
     * style add no device or channel fields.
     */
    suspend fun getRingHotWords(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getRingHotWords(map)
    }
    suspend fun getRingRecommend(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getRingRecommend(map)
    }

    suspend fun getVideoCategory(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getVideoCategory(map)
    }

    suspend fun getVideoInfo(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getVideoInfo(map)
    }

    suspend fun getVideoList(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getVideoList(map)
    }

    suspend fun myCollect(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getMyCollect(map)
    }

    suspend fun myRingSheetItem(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getMyRingSheetItems(map)
    }

    suspend fun searchRing(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .searchRing(map)
    }

    suspend fun searchVideo(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .searchVideo(map)
    }

    suspend fun sendMobileCode(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .sendMobileCode(map)
    }
    suspend fun sendVerifyCode(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .sendVerifyCode(map)
    }
    /**
     * The return type is given explicitly as Result<Any>, since the body is a block rather than an
     * expression.
     */
    suspend fun unregister(map: java.util.HashMap<String, Any>): Result<Any> {
        // These puts run before safeRequest, so the fields are present when the request is made,
        // and they remain in the caller's map afterwards. For example, a caller-supplied deviceId
        // of "x" is replaced by DeviceHelper.deviceId().
        map.put("deviceId", DeviceHelper.deviceId())
        map.put("model", Build.MODEL)
        map.put("realChannel", ChannelUtil.realChannel())
        return safeRequest {
            netApi().unregister(map)
        }
    }

    suspend fun vipInfo(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getVipInfo(map)
    }

    suspend fun vipList(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getVipList(map)
    }

    suspend fun bindingMobile(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .bindMobile(map)
    }

    /**
     * Payment calls forward the map unchanged and, unlike registration, add no device, model or
     * channel entries.
     */
    suspend fun buyVipAli(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .buyVipAli(map)
    }

    suspend fun buyVipWechat(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .buyVipWechat(map)
    }

    suspend fun delRingSheet(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .deleteRingSheet(map)
    }

    suspend fun delRingSheetItem(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .deleteRingSheetItem(map)
    }

    /**
     * The wrapper names here do not always match the API method they call: this one calls
     * getMineInfo.
     */
    suspend fun doCenterCenterInfo(map: java.util.HashMap<String, Any>) =  safeRequest {
        netApi()
            .getMineInfo(map)
    }

    suspend fun doCenterCheckMobileStatus(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .checkMobileRegistered(map)
    }

    suspend fun doCenterCheckMobileVerifyCode(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .checkMobileVerifyCode(map)
    }

    suspend fun doCenterUpdateInfo(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .editMineInfo(map)
    }

    suspend fun doCenterUpdatePassword(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .updatePassword(map)
    }

    suspend fun doColorRingGetColorRingSheet(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getColorRingSheet(map)
    }

    suspend fun doColorRingGetColorRingSheetList(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getColorRingSheetList(map)
    }

    suspend fun doCommonGetPutObjectSts(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getOssToken(map)
    }

    suspend fun doFeedBack(map: java.util.HashMap<String, Any>) =safeRequest {
        netApi()
            .submitFeedback(map)
    }

    /**
     * Uses the same enrichment pattern as unregister, but is typed to return a LoginInfoModel
     * result.
     */
    suspend fun doRegisterByMobile(map: java.util.HashMap<String, Any>): Result<LoginInfoModel> {
        map.put("deviceId", DeviceHelper.deviceId())
        map.put("model", Build.MODEL)
        map.put("realChannel", ChannelUtil.realChannel())
        return safeRequest {
            netApi().registerByMobile(map)
        }
    }

    /**
     * Mirrors doRegisterByMobile; only the endpoint differs.
     */
    suspend fun doRegisterByWechat(map: java.util.HashMap<String, Any>): Result<LoginInfoModel> {
        map.put("deviceId", DeviceHelper.deviceId())
        map.put("model", Build.MODEL)
        map.put("realChannel", ChannelUtil.realChannel())
        return safeRequest {
            netApi().registerByWechat(map)
        }
    }

    /**
     * Kotlin evaluates the default argument on each call, so calling with no arguments gives every
     * call its own empty map.
     */
    suspend fun doRegisterTourist(map: java.util.HashMap<String, Any> = java.util.HashMap<String, Any>()): Result<LoginInfoModel> {
        // Drop the stored device id so a fresh one is used for the tourist account
        MMKVUtil.delete("DEVICES_ID_UUID")
        // This runs after the MMKV delete. If it ran first, the id read before the stored entry
        // was cleared would be sent instead.
        map.put("deviceId", DeviceHelper.deviceId())
        map.put("model", Build.MODEL)
        map.put("realChannel", ChannelUtil.realChannel())
        return safeRequest {
            netApi().registerTourist(map)
        }
    }

    suspend fun doRingCollectRing(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .collectRing(map)
    }

    /**
     * Takes no parameters and builds an empty map inside the block on every call, so the category
     * request is sent with no fields. Kotlin's HashMap here is an alias of java.util.HashMap,
     * which is the same type the other methods take.
     */
    suspend fun doRingGetRingCategory() = safeRequest {
        var map = HashMap<String, Any>()

        netApi()
            .getRingCategory(map)
    }

    suspend fun doRingGetRingInfo(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getRingInfo(map)
    }

    suspend fun doRingGetRingList(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getRingList(map)
    }

    suspend fun doRingGetRingRecommend(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getRingRecommendList(map)
    }

    suspend fun doRingGetRingVideo(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getRingVideo(map)
    }

    suspend fun editRingSheet(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .editRingSheet(map)
    }
    /**
     * Despite its name, this calls getMyRingSheet.
     */
    suspend fun getRingBell(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .getMyRingSheet(map)
    }

    /**
     * Adds an entry to a sheet, and delRingSheetItem and myRingSheetItem use the same
     * map-forwarding style for entries.
     */
    suspend fun addRingSheetItem(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .addRingSheetItem(map)
    }

    /**
     * Together with editRingSheet and delRingSheet, this forwards the caller's map unchanged, so
     * any sheet identifiers must already be in it.
     */
    suspend fun addRingSheet(map: java.util.HashMap<String, Any>) = safeRequest {
        netApi()
            .addRingSheet(map)
    }
}
