package com.jallenia.tools.net

import com.jallenia.base.net.BaseResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The services the tool screens ask, on the app's API server. */
interface ToolsApi {
    /** How much of each currency one yuan buys. */
    @FormUrlEncoded
    @POST("tools/currency")
    suspend fun currency(@FieldMap params: HashMap<String, Any>): BaseResponse<Map<String, Double>>

    /** Today's fuel prices (yuan a litre) by province. */
    @FormUrlEncoded
    @POST("tools/gasPrice")
    suspend fun gasPrice(@FieldMap params: HashMap<String, Any>): BaseResponse<List<GasPrice>>

    /**
     * Takes the text under "text"; the reply is the translated text.
     */
    @FormUrlEncoded
    @POST("tools/translate")
    suspend fun translate(@FieldMap params: HashMap<String, Any>): BaseResponse<String>

    /** What happened on a day ("MM-dd") in history. */
    @FormUrlEncoded
    @POST("tools/historyToday")
    suspend fun historyToday(@FieldMap params: HashMap<String, Any>): BaseResponse<List<String>>
}

/**
 * Every field has a default, so the class also has a no-argument constructor; prices stay as the
 * text the service sends.
 */
data class GasPrice(val province: String = "", val p92: String = "", val p95: String = "", val p98: String = "", val p0: String = "")
