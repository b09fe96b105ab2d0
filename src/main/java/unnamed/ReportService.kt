package unnamed

import com.jallenia.base.net.BaseResponse
import com.obsadex.ringelves.repository.bean.ReportIpBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The server's report endpoint: the client's address as the server sees it. */
interface ReportService {
    @FormUrlEncoded
    @POST("report/ipReport")
    suspend fun reportIp(@FieldMap params: HashMap<String, Any>): BaseResponse<ReportIpBean>
}
