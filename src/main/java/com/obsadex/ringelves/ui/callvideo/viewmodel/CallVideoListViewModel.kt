/*
 * Pages through one category's videos. loadVideos sets the category; refresh then fetches page 1
 * into videoList, and loadMore fetches page + 1 into moreVideoList. Each row is wrapped as item
 * type 1. loadVideos must run first, or the request goes out with an empty category id.
 */
package com.obsadex.ringelves.ui.callvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import com.obsadex.ringelves.repository.bean.VideoMultiItem
import kotlinx.coroutines.launch
import unnamed.NetRepository

/** One category's videos, a page at a time: the first page on refresh, the next ones on load more. */
class CallVideoListViewModel : BaseViewModel<NetRepository>() {
    val videoList = MutableLiveData<List<VideoMultiItem>>()
    val moreVideoList = MutableLiveData<List<VideoMultiItem>>()
    private var categoryId = ""
    private var page = 1

    /** The category whose videos this list shows. */
    fun loadVideos(id: String) {
        categoryId = id
    }

    fun refresh() = load(1)

    fun loadMore() = load(page + 1)

    private fun load(next: Int) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>("categoryId" to categoryId, "page" to next, "pageSize" to PAGE_SIZE)
            val items = when (val result = repository.getVideoList(params)) {
                is Result.Success -> result.data.list.orEmpty().map { VideoMultiItem(it, 1) }
                is Result.Error -> {
                    ToastUtil.showShort(result.exception.message ?: "加载失败")
                    emptyList()
                }
            }
            // page advances only on a refresh or on a later page that returned rows, so a failed
            // or empty load-more retries the same page. For example, with page at 2, an empty page
            // 3 leaves page at 2, and the next loadMore asks for 3 again.
            if (next == 1 || items.isNotEmpty()) page = next
            (if (next == 1) videoList else moreVideoList).value = items
        }
    }

    companion object {
        private const val PAGE_SIZE = 12
    }
}
