package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.home.viewmodel.toRingtoneBean
import kotlinx.coroutines.launch

/** A ring bill's rings on the server (center/myRingSheetItem), and removing one. */
class SongSheetViewModel : BaseViewModel<NetRepository>() {
    private val songList = MutableLiveData<List<RingtoneBean>>()
    private var sheetId = ""

    fun getSongList(): LiveData<List<RingtoneBean>> = songList

    fun setSheetId(sheetId: String) {
        this.sheetId = sheetId
    }

    /** The sheet's name, cover and description come with the page's extras; nothing more to load. */
    fun loadSheetInfo() {}

    fun loadSongs() {
        viewModelScope.launch {
            when (val result = repository.myRingSheetItem(hashMapOf("sheetId" to sheetId, "pageSize" to 50))) {
                is Result.Success -> songList.value = result.data.list.orEmpty().map { it.toRingtoneBean() }
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "加载失败")
            }
        }
    }

    fun removeSong(id: String) {
        viewModelScope.launch {
            when (val result = repository.delRingSheetItem(hashMapOf("sheetId" to sheetId, "id" to id))) {
                is Result.Success -> songList.value = songList.value.orEmpty().filter { it.id != id }
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "移除失败")
            }
        }
    }
}
