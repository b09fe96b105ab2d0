package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.obsadex.ringelves.db.daobase.AppDatabaseProvider
import com.obsadex.ringelves.db.table.RingHistoryEntity
import kotlinx.coroutines.launch

/** The rings played on this device (RingHistoryDao), the last played first, each once. */
class RecentlyRingViewModel : BaseViewModel<NetRepository>() {
    private val historyList = MutableLiveData<List<RingHistoryEntity>>()

    fun historyList(): LiveData<List<RingHistoryEntity>> = historyList

    fun loadHistory() {
        viewModelScope.launch {
            historyList.value = AppDatabaseProvider.getDatabase().ringHistoryDao().queryAll()
                .sortedByDescending { it.id }.distinctBy { it.musicId }
        }
    }

    /** The history needs nothing beyond its rows. */
    fun loadExtras() {}
}
