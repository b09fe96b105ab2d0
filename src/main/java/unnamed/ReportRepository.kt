/*
 * Sends the parameter map to the report service's reportIp call, with safeRequest shaping the
 * outcome as a Result.
 */
package unnamed

import com.obsadex.ringelves.repository.bean.ReportIpBean
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.net.Result

object ReportRepository : BaseRepository {
    suspend fun doReportIpReport(params: HashMap<String, Any>): Result<ReportIpBean> {
        return safeRequest { reportService().reportIp(params) }
    }
}
