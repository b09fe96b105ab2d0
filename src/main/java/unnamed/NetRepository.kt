package unnamed

import android.os.Build
import com.obsadex.ringelves.repository.bean.LoginInfoModel
import com.obsadex.ringelves.util.ChannelUtil
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.net.Result
import com.jallenia.base.util.MMKVUtil

/**
 * Each method hands its map to the matching netApi() call inside safeRequest, so callers receive a
 * Result. Only unregister and the three register calls add fields of their own.
 */
class NetRepository : BaseRepository {
    /**
     * The caller's map is forwarded as is; nothing is added or checked here.
     */
    suspend fun getRingHotWords(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .getRingHotWords(map)
    }
    suspend fun getRingRecommend(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .getRingRecommend(map)
    }

    suspend fun getVideoCategory(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .getVideoCategory(map)
    }

    suspend fun getVideoInfo(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .getVideoInfo(map)
    }

    suspend fun getVideoList(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .getVideoList(map)
    }

    suspend fun myCollect(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .myCollect(map)
    }

    suspend fun myRingSheetItem(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .myRingSheetItem(map)
    }

    suspend fun searchRing(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .searchRing(map)
    }

    suspend fun searchVideo(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .searchVideo(map)
    }

    suspend fun sendMobileCode(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .sendMobileCode(map)
    }
    suspend fun sendVerifyCode(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .sendVerifyCode(map)
    }
    /**
     * Writes deviceId, model and realChannel into the caller's own map, so the map is changed
     * after the call. Any values the caller already put under those keys are overwritten.
     */
    suspend fun unregister(map: java.util.HashMap<String, Any?>): Result<Any> {
        map.put("deviceId", DeviceHelper.deviceId())
        map.put("model", Build.MODEL)
        map.put("realChannel", ChannelUtil.realChannel())
        // The map must be filled before the request is built, or the three device fields would be
        // missing from it.
        return safeRequest {
            netApi().unregister(map)
        }
    }

    suspend fun vipInfo(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .vipInfo(map)
    }

    suspend fun vipList(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .vipList(map)
    }

    suspend fun bindingMobile(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .bindingMobile(map)
    }

    suspend fun buyVipAli(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .buyVipAli(map)
    }

    suspend fun buyVipWechat(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .buyVipWechat(map)
    }

    suspend fun delRingSheet(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .delRingSheet(map)
    }

    suspend fun delRingSheetItem(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .delRingSheetItem(map)
    }

    suspend fun doCenterCenterInfo(map: java.util.HashMap<String, Any?>) =  safeRequest {
        netApi()
            .doCenterCenterInfo(map)
    }

    suspend fun doCenterCheckMobileStatus(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .doCenterCheckMobileStatus(map)
    }

    suspend fun doCenterCheckMobileVerifyCode(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .doCenterCheckMobileVerifyCode(map)
    }

    suspend fun doCenterUpdateInfo(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .doCenterUpdateInfo(map)
    }

    suspend fun doCenterUpdatePassword(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .doCenterUpdatePassword(map)
    }

    suspend fun doColorRingGetColorRingSheet(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .doColorRingGetColorRingSheet(map)
    }

    suspend fun doColorRingGetColorRingSheetList(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .doColorRingGetColorRingSheetList(map)
    }

    suspend fun doCommonGetPutObjectSts(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .doCommonGetPutObjectSts(map)
    }

    suspend fun doFeedBack(map: java.util.HashMap<String, Any?>) =safeRequest {
        netApi()
            .doFeedBack(map)
    }

    /**
     * Mutates the caller's map the same way as unregister. A caller-supplied deviceId, model or
     * realChannel is always replaced.
     */
    suspend fun doRegisterByMobile(map: java.util.HashMap<String, Any?>): Result<LoginInfoModel> {
        map.put("deviceId", DeviceHelper.deviceId())
        map.put("model", Build.MODEL)
        map.put("realChannel", ChannelUtil.realChannel())
        return safeRequest {
            netApi().doRegisterByMobile(map)
        }
    }

    /**
     * Same device fields as doRegisterByMobile, written into the caller's map before the request.
     */
    suspend fun doRegisterByWechat(map: java.util.HashMap<String, Any?>): Result<LoginInfoModel> {
        map.put("deviceId", DeviceHelper.deviceId())
        map.put("model", Build.MODEL)
        map.put("realChannel", ChannelUtil.realChannel())
        return safeRequest {
            netApi().doRegisterByWechat(map)
        }
    }

    /**
     * The default argument creates a new map on every call, so calls with no argument never share
     * state. A passed-in map is mutated like the other register calls.
     */
    suspend fun doRegisterTourist(map: java.util.HashMap<String, Any?> = java.util.HashMap<String, Any?>()): Result<LoginInfoModel> {
        // Drop the stored device id so a fresh one is used for the tourist account
        MMKVUtil.delete("DEVICES_ID_UUID")
        // Must stay after the delete above. Moved before it, the id read here would be taken while
        // the stored entry still exists.
        map.put("deviceId", DeviceHelper.deviceId())
        map.put("model", Build.MODEL)
        map.put("realChannel", ChannelUtil.realChannel())
        // The request runs only after the stored entry is deleted and the fields are added. If the
        // request fails, the stored entry stays deleted.
        return safeRequest {
            netApi().doRegisterTourist(map)
        }
    }

    suspend fun doRingCollectRing(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .doRingCollectRing(map)
    }

    /**
     * Takes no parameters and always sends an empty map, so this endpoint gets no device fields or
     * filters from this class.
     */
    suspend fun doRingGetRingCategory() = safeRequest {
        var map = HashMap<String, Any?>()

        netApi()
            .doRingGetRingCategory(map)
    }

    suspend fun doRingGetRingInfo(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .doRingGetRingInfo(map)
    }

    suspend fun doRingGetRingList(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .doRingGetRingList(map)
    }

    suspend fun doRingGetRingRecommend(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .doRingGetRingRecommend(map)
    }

    suspend fun doRingGetRingVideo(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .doRingGetRingVideo(map)
    }

    suspend fun editRingSheet(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .editRingSheet(map)
    }
    suspend fun getRingBell(map: java.util.HashMap<String, Any?>) = safeRequest {
        netApi()
            .getRingBell(map)
    }

}
