/*
 * Each loadData call fetches the video categories and posts them to pages, as an empty list when
 * the server sends none. A failure only shows a toast and leaves pages unchanged.
 */
package com.obsadex.ringelves.ui.callvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import com.obsadex.ringelves.repository.bean.ColsBean
import kotlinx.coroutines.launch
import unnamed.NetRepository

/** The call-video tab's categories, from the server. */
class CallVideoViewModel : BaseViewModel<NetRepository>() {
    val pages = MutableLiveData<List<ColsBean>>()

    fun loadData() {
        viewModelScope.launch {
            when (val result = repository.getVideoCategory(hashMapOf())) {
                is Result.Success -> pages.value = result.data.cols.orEmpty()
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "加载失败")
            }
        }
    }
}
