package com.obsadex.ringelves.ui.splash

import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import kotlinx.coroutines.launch
import unnamed.DeviceHelper
import unnamed.NetRepository

class SplashViewModel : BaseViewModel<NetRepository>() {
    /**
     * Loads what the app needs before its first screen: the tourist session of this device, whose
     * token every later request carries.
     */
    fun loadConfig(onSuccess: () -> Unit, onFailure: () -> Unit) {
        viewModelScope.launch {
            when (val result = repository.doRegisterTourist()) {
                is Result.Success -> {
                    // Saved before onSuccess so the next screen's requests already find the
                    // session.
                    DeviceHelper.saveLoginInfo(result.data)
                    onSuccess()
                }
                is Result.Error -> onFailure()
            }
        }
    }
}
