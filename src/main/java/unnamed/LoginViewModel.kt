/*
 * Drives login by phone code or as a tourist, reporting success through loginResult. Both login
 * paths pass the server's reply to keep, which saves the session and emits true. Errors only show
 * a toast, so loginResult never emits false.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import com.obsadex.ringelves.repository.bean.LoginInfoModel
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel<NetRepository>() {
    private val loginResult = MutableLiveData<Boolean>()

    fun loginResult(): LiveData<Boolean> = loginResult

    /** Asks the server to send a login code to mobile. */
    fun sendCode(mobile: String) {
        viewModelScope.launch {
            when (val result = repository.sendMobileCode(hashMapOf("mobile" to mobile))) {
                is Result.Success -> ToastUtil.showShort("验证码已发送")
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "发送失败")
            }
        }
    }

    fun loginByMobile(mobile: String, code: String) {
        viewModelScope.launch { keep(repository.doRegisterByMobile(hashMapOf("mobile" to mobile, "code" to code))) }
    }

    fun loginAsTourist() {
        // Needs no input; the server's reply is handled the same way as a phone login.
        viewModelScope.launch { keep(repository.doRegisterTourist()) }
    }

    /** A session the server gave becomes this device's; its token goes with later requests. */
    private fun keep(result: Result<LoginInfoModel>) {
        when (result) {
            is Result.Success -> {
                // The session is saved before loginResult fires, so observers reacting to it find
                // the session already stored.
                DeviceHelper.saveLoginInfo(result.data)
                ToastUtil.showShort("登录成功")
                loginResult.value = true
            }
            is Result.Error -> ToastUtil.showShort(result.exception.message ?: "登录失败")
        }
    }
}
