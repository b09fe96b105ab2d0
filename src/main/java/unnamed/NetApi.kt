package unnamed

import com.obsadex.ringelves.repository.bean.CallVideoCategoryList
import com.obsadex.ringelves.repository.bean.CenterInfoBean
import com.obsadex.ringelves.repository.bean.ColorRingListBean
import com.obsadex.ringelves.repository.bean.ColorRingTabBean
import com.obsadex.ringelves.repository.bean.FavoriteRingResult
import com.obsadex.ringelves.repository.bean.HotWordResult
import com.obsadex.ringelves.repository.bean.LoginInfoModel
import com.obsadex.ringelves.repository.bean.MemberInfo
import com.obsadex.ringelves.repository.bean.OssTokenBean
import com.obsadex.ringelves.repository.bean.RegisterBean
import com.obsadex.ringelves.repository.bean.RingGetRingCategoryBean
import com.obsadex.ringelves.repository.bean.RingGetRingInfoBean
import com.obsadex.ringelves.repository.bean.RingGetRingListBean
import com.obsadex.ringelves.repository.bean.RingRecommendBean
import com.obsadex.ringelves.repository.bean.SearchRingResult
import com.obsadex.ringelves.repository.bean.SearchVideoResult
import com.obsadex.ringelves.repository.bean.ServiceRingBillBean
import com.obsadex.ringelves.repository.bean.SongSheetRingListBean
import com.obsadex.ringelves.repository.bean.VideoData
import com.obsadex.ringelves.repository.bean.VideoDetailBean
import com.obsadex.ringelves.repository.bean.VipComboModel
import com.obsadex.ringelves.repository.bean.VipPayWechatBean
import com.obsadex.ringelves.repository.bean.VipPayZfbBean
import com.jallenia.base.net.BaseResponse
import retrofit2.http.FieldMap as FormFieldMap
import retrofit2.http.FormUrlEncoded as FormEncoded
import retrofit2.http.POST as HttpPost

/**
 * Endpoint paths for the server calls. Every call is a suspending POST whose fields come from
 * params, so it must run inside a coroutine.
 */
interface NetApi {

    /**
     * Calls typed BaseResponse<Any> have no bean for their payload; callers only see the common
     * response wrapper.
     */
    @FormEncoded
    @HttpPost("center/bindingMobile")
    suspend fun bindMobile(@FormFieldMap params: HashMap<String, Any>): BaseResponse<Any>

    /**
     * Decodes into RegisterBean so the caller can branch on whether the mobile is already
     * registered.
     */
    @FormEncoded
    @HttpPost("center/checkMobileIsRegister")
    suspend fun checkMobileRegistered(@FormFieldMap params: HashMap<String, Any>): BaseResponse<RegisterBean>

    @FormEncoded
    @HttpPost("center/checkMobileVerifyCode")
    suspend fun checkMobileVerifyCode(@FormFieldMap params: HashMap<String, Any>): BaseResponse<Any>

    /**
     * The ring sheet calls below (edit, delete sheet, delete item, add item, add sheet, list) all
     * go under the center/ prefix and need their own field names in params.
     */
    @FormEncoded
    @HttpPost("center/editRingSheet")
    suspend fun editRingSheet(@FormFieldMap params: HashMap<String, Any>): BaseResponse<Any>

    @FormEncoded
    @HttpPost("center/delRingSheet")
    suspend fun deleteRingSheet(@FormFieldMap params: HashMap<String, Any>): BaseResponse<Any>

    @FormEncoded
    @HttpPost("center/delRingSheetItem")
    suspend fun deleteRingSheetItem(@FormFieldMap params: HashMap<String, Any>): BaseResponse<Any>

    @FormEncoded
    @HttpPost("center/feedback")
    suspend fun submitFeedback(@FormFieldMap params: HashMap<String, Any>): BaseResponse<Any>

    /**
     * The same getVipInfo path is also reached with an empty map if the server needs no fields;
     * params may be empty but not null.
     */
    @FormEncoded
    @HttpPost("center/getVipInfo")
    suspend fun getVipInfo(@FormFieldMap params: HashMap<String, Any>): BaseResponse<MemberInfo>

    @FormEncoded
    @HttpPost("center/addRingSheetItem")
    suspend fun addRingSheetItem(@FormFieldMap params: HashMap<String, Any>): BaseResponse<Any>

    @FormEncoded
    @HttpPost("center/editMineInfo")
    suspend fun editMineInfo(@FormFieldMap params: HashMap<String, Any>): BaseResponse<Any>

    @FormEncoded
    @HttpPost("center/updatePassword")
    suspend fun updatePassword(@FormFieldMap params: HashMap<String, Any>): BaseResponse<Any>

    @FormEncoded
    @HttpPost("center/unregister")
    suspend fun unregister(@FormFieldMap params: HashMap<String, Any>): BaseResponse<Any>

    @FormEncoded
    @HttpPost("center/addRingSheet")
    suspend fun addRingSheet(@FormFieldMap params: HashMap<String, Any>): BaseResponse<Any>

    /**
     * The sheet list comes back as a bare list; the items of one sheet come back as a wrapper
     * bean.
     */
    @FormEncoded
    @HttpPost("center/myRingSheet")
    suspend fun getMyRingSheet(@FormFieldMap params: HashMap<String, Any>): BaseResponse<List<ServiceRingBillBean>>

    @FormEncoded
    @HttpPost("center/myRingSheetItem")
    suspend fun getMyRingSheetItems(@FormFieldMap params: HashMap<String, Any>): BaseResponse<SongSheetRingListBean>

    @FormEncoded
    @HttpPost("center/myCollect")
    suspend fun getMyCollect(@FormFieldMap params: HashMap<String, Any>): BaseResponse<FavoriteRingResult>

    @FormEncoded
    @HttpPost("center/mineInfo")
    suspend fun getMineInfo(@FormFieldMap params: HashMap<String, Any>): BaseResponse<CenterInfoBean>

    /**
     * The vip/ calls split payment by provider, and each one decodes its own response bean.
     */
    @FormEncoded
    @HttpPost("vip/vipList")
    suspend fun getVipList(@FormFieldMap params: HashMap<String, Any>): BaseResponse<List<VipComboModel>>

    @FormEncoded
    @HttpPost("vip/buyVipAli")
    suspend fun buyVipAli(@FormFieldMap params: HashMap<String, Any>): BaseResponse<VipPayZfbBean>

    @FormEncoded
    @HttpPost("vip/buyVipWechat")
    suspend fun buyVipWechat(@FormFieldMap params: HashMap<String, Any>): BaseResponse<VipPayWechatBean>

    @FormEncoded
    @HttpPost("ring/getRingCategory")
    suspend fun getRingCategory(@FormFieldMap params: HashMap<String, Any>): BaseResponse<RingGetRingCategoryBean>

    @FormEncoded
    @HttpPost("ring/getRingList")
    suspend fun getRingList(@FormFieldMap params: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    /**
     * Posts to the same path as getRingRecommend further down, but decodes the body as
     * RingGetRingListBean instead of RingRecommendBean.
     */
    @FormEncoded
    @HttpPost("ring/getRingRecommend")
    suspend fun getRingRecommendList(@FormFieldMap params: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    /**
     * getRingVideo and getVideoList use different paths but share the VideoData result type.
     */
    @FormEncoded
    @HttpPost("ring/getRingVideo")
    suspend fun getRingVideo(@FormFieldMap params: HashMap<String, Any>): BaseResponse<VideoData>

    @FormEncoded
    @HttpPost("video/getVideoList")
    suspend fun getVideoList(@FormFieldMap params: HashMap<String, Any>): BaseResponse<VideoData>

    @FormEncoded
    @HttpPost("ring/collect")
    suspend fun collectRing(@FormFieldMap params: HashMap<String, Any>): BaseResponse<Any>

    @FormEncoded
    @HttpPost("ring/getRingInfo")
    suspend fun getRingInfo(@FormFieldMap params: HashMap<String, Any>): BaseResponse<RingGetRingInfoBean>

    @FormEncoded
    @HttpPost("ring/getRingHotWords")
    suspend fun getRingHotWords(@FormFieldMap params: HashMap<String, Any>): BaseResponse<HotWordResult>

    @FormEncoded
    @HttpPost("video/getVideoCategory")
    suspend fun getVideoCategory(@FormFieldMap params: HashMap<String, Any>): BaseResponse<CallVideoCategoryList>

    /**
     * Same path as getRingRecommendList above; which method is called decides the result type.
     */
    @FormEncoded
    @HttpPost("ring/getRingRecommend")
    suspend fun getRingRecommend(@FormFieldMap params: HashMap<String, Any>): BaseResponse<RingRecommendBean>

    @FormEncoded
    @HttpPost("video/searchVideo")
    suspend fun searchVideo(@FormFieldMap params: HashMap<String, Any>): BaseResponse<SearchVideoResult>

    @FormEncoded
    @HttpPost("video/getVideoInfo")
    suspend fun getVideoInfo(@FormFieldMap params: HashMap<String, Any>): BaseResponse<VideoDetailBean>

    @FormEncoded
    @HttpPost("ring/searchRing")
    suspend fun searchRing(@FormFieldMap params: HashMap<String, Any>): BaseResponse<SearchRingResult>

    @FormEncoded
    @HttpPost("colorRing/getColorRingSheet")
    suspend fun getColorRingSheet(@FormFieldMap params: HashMap<String, Any>): BaseResponse<ColorRingTabBean>
    
    @FormEncoded
    @HttpPost("colorRing/getColorRingSheetList")
    suspend fun getColorRingSheetList(@FormFieldMap params: HashMap<String, Any>): BaseResponse<ColorRingListBean>

    /**
     * The upload/ token call returns an OssTokenBean for later uploads.
     */
    @FormEncoded
    @HttpPost("upload/getOssToken")
    suspend fun getOssToken(@FormFieldMap params: HashMap<String, Any>): BaseResponse<OssTokenBean>

    /**
     * The three register calls (mobile, wechat, tourist) all return LoginInfoModel, so one result
     * handler can serve every login route.
     */
    @FormEncoded
    @HttpPost("login/doRegisterByMobile")
    suspend fun registerByMobile(@FormFieldMap params: HashMap<String, Any>): BaseResponse<LoginInfoModel>

    @FormEncoded
    @HttpPost("login/doRegisterByWechat")
    suspend fun registerByWechat(@FormFieldMap params: HashMap<String, Any>): BaseResponse<LoginInfoModel>

    @FormEncoded
    @HttpPost("login/doRegisterTourist")
    suspend fun registerTourist(@FormFieldMap params: HashMap<String, Any>): BaseResponse<LoginInfoModel>

    /**
     * sendMobileCode decodes into CenterInfoBean, while sendVerifyCode returns an untyped payload.
     */
    @FormEncoded
    @HttpPost("login/sendMobileCode")
    suspend fun sendMobileCode(@FormFieldMap params: HashMap<String, Any>): BaseResponse<CenterInfoBean>

    @FormEncoded
    @HttpPost("login/sendVerifyCode")
    suspend fun sendVerifyCode(@FormFieldMap params: HashMap<String, Any>): BaseResponse<Any>

}
