/*
 * Declares the app's server calls as a Retrofit interface. Every method is a suspend function that
 * POSTs a form-encoded body to a path relative to the client's base URL, then decodes the reply
 * into a BaseResponse wrapper around a payload type specific to that method. Each method takes a
 * single HashMap whose entries become the form fields, so callers alone decide which field names
 * and values an endpoint receives. Paths fall into seven prefixes: center, vip, ring, video,
 * colorRing, upload and login.
 */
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
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit generates the implementation from these annotations at runtime. A suspend method
 * throws, rather than returning, on a non-2xx status or a network failure, so callers need their
 * own error handling around each call.
 */
interface NetApi {

    @FormUrlEncoded
    @POST("center/bindingMobile")
    suspend fun bindMobile(@FieldMap params: HashMap<String, Any>): BaseResponse<Any>

    /**
     * Unlike the neighbouring center calls typed as Any, this reply is decoded into a RegisterBean
     * payload.
     */
    @FormUrlEncoded
    @POST("center/checkMobileIsRegister")
    suspend fun checkMobileRegistered(@FieldMap params: HashMap<String, Any>): BaseResponse<RegisterBean>

    @FormUrlEncoded
    @POST("center/checkMobileVerifyCode")
    suspend fun checkMobileVerifyCode(@FieldMap params: HashMap<String, Any>): BaseResponse<Any>

    /**
     * The edit, delete and delete-item calls for ring sheets all declare Any as the payload, so
     * callers get no typed data from them beyond the wrapper.
     */
    @FormUrlEncoded
    @POST("center/editRingSheet")
    suspend fun editRingSheet(@FieldMap params: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("center/delRingSheet")
    suspend fun deleteRingSheet(@FieldMap params: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("center/delRingSheetItem")
    suspend fun deleteRingSheetItem(@FieldMap params: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("center/feedback")
    suspend fun submitFeedback(@FieldMap params: HashMap<String, Any>): BaseResponse<Any>

    /**
     * Decodes the payload into MemberInfo, whereas getMineInfo below decodes its own path into
     * CenterInfoBean.
     */
    @FormUrlEncoded
    @POST("center/getVipInfo")
    suspend fun getVipInfo(@FieldMap params: HashMap<String, Any>): BaseResponse<MemberInfo>

    @FormUrlEncoded
    @POST("center/addRingSheetItem")
    suspend fun addRingSheetItem(@FieldMap params: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("center/editMineInfo")
    suspend fun editMineInfo(@FieldMap params: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("center/updatePassword")
    suspend fun updatePassword(@FieldMap params: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("center/unregister")
    suspend fun unregister(@FieldMap params: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("center/addRingSheet")
    suspend fun addRingSheet(@FieldMap params: HashMap<String, Any>): BaseResponse<Any>

    /**
     * Returns a bare List payload, while the item call below wraps its rows in
     * SongSheetRingListBean.
     */
    @FormUrlEncoded
    @POST("center/myRingSheet")
    suspend fun getMyRingSheet(@FieldMap params: HashMap<String, Any>): BaseResponse<List<ServiceRingBillBean>>

    @FormUrlEncoded
    @POST("center/myRingSheetItem")
    suspend fun getMyRingSheetItems(@FieldMap params: HashMap<String, Any>): BaseResponse<SongSheetRingListBean>

    /**
     * The collection reply is decoded into FavoriteRingResult, a different type from the ring list
     * beans used under ring/.
     */
    @FormUrlEncoded
    @POST("center/myCollect")
    suspend fun getMyCollect(@FieldMap params: HashMap<String, Any>): BaseResponse<FavoriteRingResult>

    @FormUrlEncoded
    @POST("center/mineInfo")
    suspend fun getMineInfo(@FieldMap params: HashMap<String, Any>): BaseResponse<CenterInfoBean>

    /**
     * The vip group has three calls. The list call decodes a List of VipComboModel, and each
     * purchase route has its own payload type: VipPayZfbBean for buyVipAli and VipPayWechatBean
     * for buyVipWechat.
     */
    @FormUrlEncoded
    @POST("vip/vipList")
    suspend fun getVipList(@FieldMap params: HashMap<String, Any>): BaseResponse<List<VipComboModel>>

    @FormUrlEncoded
    @POST("vip/buyVipAli")
    suspend fun buyVipAli(@FieldMap params: HashMap<String, Any>): BaseResponse<VipPayZfbBean>

    @FormUrlEncoded
    @POST("vip/buyVipWechat")
    suspend fun buyVipWechat(@FieldMap params: HashMap<String, Any>): BaseResponse<VipPayWechatBean>

    @FormUrlEncoded
    @POST("ring/getRingCategory")
    suspend fun getRingCategory(@FieldMap params: HashMap<String, Any>): BaseResponse<RingGetRingCategoryBean>

    /**
     * getRingList and getRingRecommendList share the RingGetRingListBean payload type even though
     * they post to different paths.
     */
    @FormUrlEncoded
    @POST("ring/getRingList")
    suspend fun getRingList(@FieldMap params: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    /**
     * Posts to the same path as getRingRecommend further down. Which method is called decides
     * whether the reply is read as RingGetRingListBean or RingRecommendBean.
     */
    @FormUrlEncoded
    @POST("ring/getRingRecommend")
    suspend fun getRingRecommendList(@FieldMap params: HashMap<String, Any>): BaseResponse<RingGetRingListBean>

    /**
     * This ring path and video/getVideoList both decode into VideoData.
     */
    @FormUrlEncoded
    @POST("ring/getRingVideo")
    suspend fun getRingVideo(@FieldMap params: HashMap<String, Any>): BaseResponse<VideoData>

    @FormUrlEncoded
    @POST("video/getVideoList")
    suspend fun getVideoList(@FieldMap params: HashMap<String, Any>): BaseResponse<VideoData>

    @FormUrlEncoded
    @POST("ring/collect")
    suspend fun collectRing(@FieldMap params: HashMap<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("ring/getRingInfo")
    suspend fun getRingInfo(@FieldMap params: HashMap<String, Any>): BaseResponse<RingGetRingInfoBean>

    @FormUrlEncoded
    @POST("ring/getRingHotWords")
    suspend fun getRingHotWords(@FieldMap params: HashMap<String, Any>): BaseResponse<HotWordResult>

    @FormUrlEncoded
    @POST("video/getVideoCategory")
    suspend fun getVideoCategory(@FieldMap params: HashMap<String, Any>): BaseResponse<CallVideoCategoryList>

    /**
     * Same path as getRingRecommendList, decoded into RingRecommendBean instead.
     */
    @FormUrlEncoded
    @POST("ring/getRingRecommend")
    suspend fun getRingRecommend(@FieldMap params: HashMap<String, Any>): BaseResponse<RingRecommendBean>

    /**
     * Search results come back as SearchVideoResult here and as SearchRingResult for searchRing
     * below.
     */
    @FormUrlEncoded
    @POST("video/searchVideo")
    suspend fun searchVideo(@FieldMap params: HashMap<String, Any>): BaseResponse<SearchVideoResult>

    @FormUrlEncoded
    @POST("video/getVideoInfo")
    suspend fun getVideoInfo(@FieldMap params: HashMap<String, Any>): BaseResponse<VideoDetailBean>

    @FormUrlEncoded
    @POST("ring/searchRing")
    suspend fun searchRing(@FieldMap params: HashMap<String, Any>): BaseResponse<SearchRingResult>

    /**
     * The colorRing pair returns ColorRingTabBean for the sheet call and ColorRingListBean for the
     * list call.
     */
    @FormUrlEncoded
    @POST("colorRing/getColorRingSheet")
    suspend fun getColorRingSheet(@FieldMap params: HashMap<String, Any>): BaseResponse<ColorRingTabBean>
    
    @FormUrlEncoded
    @POST("colorRing/getColorRingSheetList")
    suspend fun getColorRingSheetList(@FieldMap params: HashMap<String, Any>): BaseResponse<ColorRingListBean>

    /**
     * The upload prefix has only this call, which decodes an OssTokenBean payload.
     */
    @FormUrlEncoded
    @POST("upload/getOssToken")
    suspend fun getOssToken(@FieldMap params: HashMap<String, Any>): BaseResponse<OssTokenBean>

    /**
     * The mobile, wechat and tourist registration calls all decode the same LoginInfoModel
     * payload.
     */
    @FormUrlEncoded
    @POST("login/doRegisterByMobile")
    suspend fun registerByMobile(@FieldMap params: HashMap<String, Any>): BaseResponse<LoginInfoModel>

    @FormUrlEncoded
    @POST("login/doRegisterByWechat")
    suspend fun registerByWechat(@FieldMap params: HashMap<String, Any>): BaseResponse<LoginInfoModel>

    @FormUrlEncoded
    @POST("login/doRegisterTourist")
    suspend fun registerTourist(@FieldMap params: HashMap<String, Any>): BaseResponse<LoginInfoModel>

    /**
     * Decodes its reply into CenterInfoBean, while sendVerifyCode below declares Any as its
     * payload.
     */
    @FormUrlEncoded
    @POST("login/sendMobileCode")
    suspend fun sendMobileCode(@FieldMap params: HashMap<String, Any>): BaseResponse<CenterInfoBean>

    @FormUrlEncoded
    @POST("login/sendVerifyCode")
    suspend fun sendVerifyCode(@FieldMap params: HashMap<String, Any>): BaseResponse<Any>

}
