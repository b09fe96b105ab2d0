package unnamed

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.obsadex.ringelves.repository.bean.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The audio files on the device, as MediaStore lists them. */
class RingBillViewModel : BaseViewModel<NetRepository>() {
    private val songs = MutableLiveData<List<Song>>()

    fun getSongs(): LiveData<List<Song>> = songs

    fun loadSongs(context: Context) {
        viewModelScope.launch {
            songs.value = withContext(Dispatchers.IO) {
                val columns = arrayOf(
                    MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA
                )
                val list = ArrayList<Song>()
                context.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Audio.Media.TITLE
                )?.use {
                    while (it.moveToNext()) list += Song(it.getString(0).orEmpty(), it.getString(1).orEmpty(), it.getInt(2), it.getString(3).orEmpty())
                }
                list
            }
        }
    }
}
