/*
 * Sends a song sheet's edits to the server and reports each accepted change through its own
 * LiveData. setSheetId must come first, because every edit and the delete send the stored id,
 * which starts empty. The name, description and cover updates all go through edit, which adds the
 * id and updates the matching LiveData only on success. A failure shows a toast with the server's
 * message, or a fallback text when there is none.
 */
package unnamed

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.launch
import java.io.File

/** Edits a ring bill on the server: name, description, cover (center/editRingSheet), delete (center/delRingSheet). */
class EditorSongSheetViewModel : BaseViewModel<NetRepository>() {
    private val sheetName = MutableLiveData<String>()
    private val sheetDesc = MutableLiveData<String>()
    private val coverUrl = MutableLiveData<String>()
    private val deleteResult = MutableLiveData<Boolean>()
    private var sheetId = ""

    fun sheetNameData(): LiveData<String> = sheetName
    fun sheetDescData(): LiveData<String> = sheetDesc
    fun coverUrlData(): LiveData<String> = coverUrl
    fun deleteResultData(): LiveData<Boolean> = deleteResult

    fun setSheetId(sheetId: String) {
        this.sheetId = sheetId
    }

    fun updateName(name: String) = edit(hashMapOf("name" to name)) { sheetName.value = name }

    /**
     * The name is sent along with the description, but only sheetDesc changes when the edit
     * succeeds.
     */
    fun updateDesc(name: String, desc: String) = edit(hashMapOf("name" to name, "desc" to desc)) { sheetDesc.value = desc }

    /** The picked image (a path or a content address) becomes the cover. */
    fun uploadCover(app: Application, name: String, path: String) {
        val cover = if (path.contains("://")) path else Uri.fromFile(File(path)).toString()
        edit(hashMapOf("name" to name, "cover" to cover)) { coverUrl.value = cover }
    }

    fun deleteSongSheet() {
        viewModelScope.launch {
            when (val result = repository.delRingSheet(hashMapOf("sheetId" to sheetId))) {
                is Result.Success -> deleteResult.value = true
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "删除失败")
            }
        }
    }

    private fun edit(params: HashMap<String, Any>, onDone: () -> Unit) {
        // It is put in last, so it overwrites any sheetId the caller's map carries.
        params["sheetId"] = sheetId
        viewModelScope.launch {
            when (val result = repository.editRingSheet(params)) {
                is Result.Success -> onDone()
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "修改失败")
            }
        }
    }
}
