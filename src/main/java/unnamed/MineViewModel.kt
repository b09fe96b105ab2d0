/*
 * Loads three independent figures for the Mine tab, each into its own LiveData, and any of them
 * can be called alone. The ring count reads the local play history, and the user info asks the
 * server. The video count lists the .mp4 files in the download folder.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.obsadex.ringelves.db.daobase.AppDatabaseProvider
import com.obsadex.ringelves.repository.bean.CenterInfoBean
import com.obsadex.ringelves.util.AppDirs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The Mine tab's counts: rings played here, the user's collects (center/mineInfo), videos downloaded here. */
class MineViewModel : BaseViewModel<NetRepository>() {
    private val ringCount = MutableLiveData<Int?>()
    private val centerInfo = MutableLiveData<CenterInfoBean>()
    private val videoCount = MutableLiveData<Int?>()

    fun ringCountLiveData(): LiveData<Int?> = ringCount
    fun centerInfoLiveData(): LiveData<CenterInfoBean> = centerInfo
    fun videoCountLiveData(): LiveData<Int?> = videoCount

    /** The rings in the play history, each once. */
    fun loadMyRingCount() {
        viewModelScope.launch {
            // A ring played several times has several history rows. Counting distinct musicId
            // values counts it once, so rows a, a, b give 2.
            ringCount.value = AppDatabaseProvider.getDatabase().ringHistoryDao().queryAll().distinctBy { it.musicId }.size
        }
    }

    fun loadUserInfo() {
        // A failed request leaves the last info in place, and nothing is emitted.
        viewModelScope.launch {
            (repository.doCenterCenterInfo(HashMap()) as? Result.Success)?.let { centerInfo.value = it.data }
        }
    }

    /** The videos downloaded for call show and wallpaper. */
    fun loadVideoCount() {
        viewModelScope.launch {
            videoCount.value = withContext(Dispatchers.IO) {
                AppDirs.getDownloadDir().listFiles { file -> file.name.endsWith(".mp4") }?.size ?: 0
            }
        }
    }
}
