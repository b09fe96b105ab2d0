/*
 * Holds the device's downloaded rings as LiveData. initData puts in an empty list so observers get
 * a value at once. loadData then replaces it with every row the download table returns.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.obsadex.ringelves.db.daobase.AppDatabaseProvider
import com.obsadex.ringelves.db.table.RingDownloadEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The rings downloaded on this device (RingDownloadDao). */
class DownloadRingViewModel : BaseViewModel<NetRepository>() {
    private val downloadList = MutableLiveData<List<RingDownloadEntity>>()

    fun downloadListData(): LiveData<List<RingDownloadEntity>> = downloadList

    /** The list starts empty until it is read. */
    fun initData() {
        downloadList.value = emptyList()
    }

    fun loadData() {
        viewModelScope.launch {
            // The query runs on the IO dispatcher. The value is set after withContext returns,
            // back on the scope's main dispatcher, as setting a LiveData value requires.
            downloadList.value = withContext(Dispatchers.IO) { AppDatabaseProvider.getDatabase().ringDownloadDao().getAll() }
        }
    }
}
