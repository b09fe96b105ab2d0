package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import com.obsadex.ringelves.repository.bean.VideoBean
import kotlinx.coroutines.launch

/**
 * The ring on the now-playing page and whether the user collected it (on the server); the videos
 * of a feed and their collecting.
 */
class VideoListViewModel : BaseViewModel<NetRepository>() {
    /** The videos a feed shows, as its page hands them in. */
    val videoList = MutableLiveData<List<VideoBean>>()

    /**
     * Empty means no ring is set, and refreshFavorite and toggleFavorite then do nothing.
     */
    private var musicId = ""
    private var currentMedia: MediaItem? = null
    private val favorite = MutableLiveData(false)

    fun currentMedia(): MediaItem? = currentMedia

    fun setMusicId(id: String) {
        musicId = id
    }

    fun setCurrentMedia(item: MediaItem) {
        currentMedia = item
    }

    fun favoriteState(): LiveData<Boolean> = favorite

    fun refreshFavorite() {
        // The id is captured before the call. If setMusicId changes it meanwhile, the reply is
        // dropped.
        val id = musicId
        if (id.isEmpty()) return
        viewModelScope.launch {
            val result = repository.doRingGetRingInfo(hashMapOf("id" to id))
            // Only iscollect "1" counts as collected. A missing info or a failed call leaves the
            // state as it was or makes it false.
            if (result is Result.Success && id == musicId) favorite.value = result.data.info?.iscollect == "1"
        }
    }

    /** Collects the ring, or takes it out of the collection, as the server answers. */
    fun toggleFavorite() {
        val id = musicId
        if (id.isEmpty()) return
        viewModelScope.launch {
            // The server flips the collect state, and its isCollect answer is taken as the new
            // state.
            when (val result = repository.doRingCollectRing(hashMapOf("id" to id))) {
                is Result.Success -> if (id == musicId) favorite.value = (result.data as? Map<*, *>)?.get("isCollect") == "1"
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "收藏失败")
            }
        }
    }

    /** Collects the video, or takes it out; callback gets whether it is collected now. */
    fun collectVideo(id: String, collect: Boolean, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            // This is the same collect call, with type video. The callback runs only on success;
            // an error only toasts.
            when (val result = repository.doRingCollectRing(hashMapOf("id" to id, "type" to "video"))) {
                is Result.Success -> callback((result.data as? Map<*, *>)?.get("isCollect") == "1")
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "收藏失败")
            }
        }
    }
}
