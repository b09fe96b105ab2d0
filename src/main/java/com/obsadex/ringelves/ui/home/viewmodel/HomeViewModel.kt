/*
 * Feeds the home screen. requestRecommendList and requestCategoryList fill the recommend strip and
 * the tabs, while setCategoryId, loadData, refresh and loadMore page through one tab's rings. Page
 * 1 lands in refreshListLiveData and later pages in appendListLiveData; page holds the last page
 * that loaded.
 */
package com.obsadex.ringelves.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import com.obsadex.ringelves.repository.bean.RingGetRingCategoryColBean
import com.obsadex.ringelves.repository.bean.RingRecommendItemBean
import kotlinx.coroutines.launch
import unnamed.NetRepository

/**
 * The home page: its recommend strip and ring categories; and a category tab's rings, a page at a
 * time (the most played ones where the tab is not the home page's).
 */
class HomeViewModel : BaseViewModel<NetRepository>() {
    private val recommendList = MutableLiveData<List<RecommendBean>>()
    private val categoryList = MutableLiveData<List<RingGetRingCategoryColBean>>()
    val refreshListLiveData = MutableLiveData<List<RingtoneBean>>()
    val appendListLiveData = MutableLiveData<List<RingtoneBean>>()
    private var categoryId = ""
    /**
     * 0 means no first page has loaded yet, which loadData checks. A failed first page leaves page
     * at 0, so a later loadData tries again.
     */
    private var page = 0

    fun recommendList(): LiveData<List<RecommendBean>> = recommendList
    fun categoryList(): LiveData<List<RingGetRingCategoryColBean>> = categoryList

    fun requestRecommendList() {
        viewModelScope.launch {
            val result = repository.getRingRecommend(hashMapOf("page" to 1, "pageSize" to RECOMMEND_SIZE))
            // A failed recommend request is dropped without a toast, and the strip keeps what it
            // had.
            if (result is Result.Success) recommendList.value = result.data.list.orEmpty().map { it.toRecommend() }
        }
    }

    fun requestCategoryList() {
        viewModelScope.launch {
            when (val result = repository.doRingGetRingCategory()) {
                is Result.Success -> categoryList.value = result.data.cols.orEmpty()
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "加载失败")
            }
        }
    }

    fun setCategoryId(id: String) {
        categoryId = id
    }

    /** The first page, unless one is already there. */
    fun loadData() {
        if (page == 0) refresh(true)
    }

    fun refresh(isHome: Boolean) = load(1, isHome)

    fun loadMore(isHome: Boolean) = load(page + 1, isHome)

    private fun load(next: Int, isHome: Boolean) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>("categoryId" to categoryId, "page" to next, "pageSize" to PAGE_SIZE)
            // isHome picks the category-list call; other tabs use the recommend call with the same
            // paging parameters.
            val result = if (isHome) repository.doRingGetRingList(params) else repository.doRingGetRingRecommend(params)
            val rings = when (result) {
                is Result.Success -> result.data.list.orEmpty().map { it.toRingtoneBean() }
                is Result.Error -> {
                    ToastUtil.showShort(result.exception.message ?: "加载失败")
                    // null marks a failed first page, which must not wipe the rings already shown.
                    // A failed later page becomes an empty append instead.
                    if (next == 1) null else emptyList()
                }
            }
            if (rings == null) {
                // Reposting the current list, or an empty one, still notifies observers, so they
                // see the refresh end without losing the shown rings.
                refreshListLiveData.value = refreshListLiveData.value.orEmpty()
                return@launch
            }
            // For example, with page at 4, an empty page 5 keeps page at 4, so the next loadMore
            // asks for page 5 again.
            if (next == 1 || rings.isNotEmpty()) page = next
            (if (next == 1) refreshListLiveData else appendListLiveData).value = rings
        }
    }

    private fun RingRecommendItemBean.toRecommend() = RecommendBean(title.orEmpty(), imgurl.orEmpty(), this)

    companion object {
        private const val RECOMMEND_SIZE = 10
        private const val PAGE_SIZE = 20
    }
}
