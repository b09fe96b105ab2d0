package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.launch

class SetPasswordViewModel : BaseViewModel<NetRepository>() {
    private val setPasswordResult = MutableLiveData<Boolean>()

    fun setPasswordResult(): LiveData<Boolean> = setPasswordResult

    fun setPassword(password: String, confirm: String) {
        viewModelScope.launch {
            val result = repository.doCenterUpdatePassword(hashMapOf("password" to password, "confirmPassword" to confirm))
            if (result is Result.Error) ToastUtil.showShort(result.exception.message ?: "设置失败")
            setPasswordResult.value = result is Result.Success
        }
    }
}
