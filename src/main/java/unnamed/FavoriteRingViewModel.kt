/*
 * Pages through the user's collected rings twenty at a time. Collected videos are loaded in a
 * single request of up to fifty. Page 1 results go to ringList and replace the shown list, while
 * later pages go to appendList for the screen to add. page advances only after a successful
 * response, so a failed load-more is retried with the same page number.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import com.obsadex.ringelves.repository.bean.VideoBean
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.home.viewmodel.toRingtoneBean
import kotlinx.coroutines.launch

/** The user's collected rings (center/myCollect), a page at a time. */
class FavoriteRingViewModel : BaseViewModel<NetRepository>() {
    private val rings = MutableLiveData<List<RingtoneBean>>()
    private val moreRings = MutableLiveData<List<RingtoneBean>>()
    val ringList: LiveData<List<RingtoneBean>> = rings
    val appendList: LiveData<List<RingtoneBean>> = moreRings
    /**
     * The last page loaded successfully; loadMoreData asks for the one after it.
     */
    private var page = 1

    fun refreshData() = load(1)

    fun loadMoreData() = load(page + 1)

    private fun load(next: Int) {
        viewModelScope.launch {
            when (val result = repository.myCollect(hashMapOf("page" to next, "pageSize" to PAGE_SIZE))) {
                is Result.Success -> {
                    // The page is recorded only on success. A null list from the server becomes
                    // empty, and each entry is converted to a RingtoneBean.
                    page = next
                    (if (next == 1) rings else moreRings).value = result.data.list.orEmpty().map { it.toRingtoneBean() }
                }
                is Result.Error -> {
                    ToastUtil.showShort(result.exception.message ?: "加载失败")
                    // The lists get a value all the same, so the refresh or load-more ends.
                    if (next == 1) rings.value = rings.value.orEmpty() else moreRings.value = emptyList()
                }
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}

/** The user's collected videos (center/myCollect, type video). */
class FavoriteVideoViewModel : BaseViewModel<NetRepository>() {
    private val videos = MutableLiveData<List<VideoBean>>()
    val videoList: LiveData<List<VideoBean>> = videos

    fun loadData() {
        viewModelScope.launch {
            // No page number is sent. The returned videos, or an empty list, replace the previous
            // ones.
            when (val result = repository.myCollect(hashMapOf("type" to "video", "pageSize" to 50))) {
                is Result.Success -> videos.value = result.data.videos.orEmpty()
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "加载失败")
            }
        }
    }
}
