package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.launch

class SetViewModel : BaseViewModel<NetRepository>() {
    private val logoutResult = MutableLiveData<Boolean>()

    fun logoutResult(): LiveData<Boolean> = logoutResult

    /** Leaves the account: the device goes back to its tourist session, which later requests carry. */
    fun logout() {
        viewModelScope.launch {
            when (val result = repository.doRegisterTourist()) {
                is Result.Success -> {
                    DeviceHelper.saveLoginInfo(result.data)
                    logoutResult.value = true
                }
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "退出失败")
            }
        }
    }
}
