package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import com.obsadex.ringelves.repository.bean.LoginInfoModel
import kotlinx.coroutines.launch

class PersonViewModel : BaseViewModel<NetRepository>() {
    private val info = MutableLiveData(DeviceHelper.getLoginInfo())
    private val unregistered = MutableLiveData<Boolean>()

    fun info(): LiveData<LoginInfoModel?> = info

    fun unregistered(): LiveData<Boolean> = unregistered

    /** Saves the changed profile fields on the server (center/editMineInfo), then on the device. */
    fun edit(nickname: String? = null, sex: String? = null, avatar: String? = null) {
        val old = DeviceHelper.getLoginInfo() ?: return
        val map = HashMap<String, Any>()
        nickname?.let { map["nickname"] = it }
        sex?.let { map["sex"] = it }
        avatar?.let { map["avatar"] = it }
        viewModelScope.launch {
            when (val result = repository.doCenterUpdateInfo(map)) {
                is Result.Success -> {
                    val new = old.copy(nickname = nickname ?: old.nickname, sex = sex ?: old.sex, avatar = avatar ?: old.avatar)
                    DeviceHelper.saveLoginInfo(new)
                    info.value = new
                    ToastUtil.showShort("修改成功")
                }
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "修改失败")
            }
        }
    }

    /** Deletes the account on the server; the device goes back to a tourist session. */
    fun unregister() {
        viewModelScope.launch {
            val result = repository.unregister(HashMap())
            val tourist = if (result is Result.Success) repository.doRegisterTourist() else null
            if (tourist is Result.Success) {
                DeviceHelper.saveLoginInfo(tourist.data)
                ToastUtil.showShort("账号已注销")
                unregistered.value = true
            } else {
                ToastUtil.showShort((result as? Result.Error)?.exception?.message ?: "注销失败")
            }
        }
    }
}
