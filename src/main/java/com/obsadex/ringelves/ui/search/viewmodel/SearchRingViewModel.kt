/*
 * Pages through ring search results for a stored keyword. refresh loads page 1 into ringList.
 * loadMore asks for the page after the last one loaded and posts it to moreRingList. refreshEnd
 * and loadMoreEnd signal an attempt that ended with nothing to add. Every request reads the
 * keyword field, so setKeyword has to come before loading.
 */
package com.obsadex.ringelves.ui.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.home.viewmodel.toRingtoneBean
import kotlinx.coroutines.launch
import unnamed.NetRepository

/** The rings found for a keyword, a page at a time. */
class SearchRingViewModel : BaseViewModel<NetRepository>() {
    private val ringList = MutableLiveData<List<RingtoneBean>>()
    private val moreRingList = MutableLiveData<List<RingtoneBean>>()
    private val refreshEnd = MutableLiveData<Boolean>()
    private val loadMoreEnd = MutableLiveData<Boolean>()
    private var keyword = ""
    /**
     * This is the last page that loaded successfully. A failed load leaves it unchanged, so the
     * next loadMore retries the same page.
     */
    private var page = 1

    fun ringList(): LiveData<List<RingtoneBean>> = ringList
    fun moreRingList(): LiveData<List<RingtoneBean>> = moreRingList
    /** Set when a refresh ended without a list. */
    fun refreshEnd(): LiveData<Boolean> = refreshEnd
    /** Set when loading more ended without rings. */
    fun loadMoreEnd(): LiveData<Boolean> = loadMoreEnd

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun loadData() = refresh()

    fun refresh() = load(1)

    fun loadMore() = load(page + 1)

    /**
     * The page only advances on success. For example, after page 3 loads, loadMore asks for 4. If
     * 4 fails, page stays at 3 and the next call asks for 4 again. An empty later page still moves
     * page forward and posts loadMoreEnd.
     */
    private fun load(next: Int) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>("keyword" to keyword, "page" to next, "pageSize" to PAGE_SIZE)
            when (val result = repository.searchRing(params)) {
                is Result.Success -> {
                    val rings = result.data.list.orEmpty().map { it.toRingtoneBean() }
                    page = next
                    // Page 1 always replaces the list, even when it is empty, so a refresh with no
                    // results clears the list.
                    if (next == 1) ringList.value = rings
                    else if (rings.isEmpty()) loadMoreEnd.value = true
                    else moreRingList.value = rings
                }
                is Result.Error -> {
                    ToastUtil.showShort(result.exception.message ?: "搜索失败")
                    (if (next == 1) refreshEnd else loadMoreEnd).value = true
                }
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
