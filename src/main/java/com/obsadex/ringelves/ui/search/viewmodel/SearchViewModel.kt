/*
 * Loads the content shown before a search into three LiveData: hot words, recommended ring titles
 * formatted as topic tags, and recommended rings. Each load runs on its own. A failure posts an
 * empty list rather than an error, so every observer of a finished load receives a list.
 */
package com.obsadex.ringelves.ui.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.ui.home.viewmodel.toRingtoneBean
import kotlinx.coroutines.launch
import unnamed.NetRepository

/** What the search page offers before a search: hot words, topics to discover and recommended rings. */
class SearchViewModel : BaseViewModel<NetRepository>() {
    private val tags = MutableLiveData<List<String>>()
    private val gridItems = MutableLiveData<List<String>>()
    private val listItems = MutableLiveData<List<RingtoneBean>>()

    fun tags(): LiveData<List<String>> = tags
    fun gridItems(): LiveData<List<String>> = gridItems
    fun listItems(): LiveData<List<RingtoneBean>> = listItems

    fun loadTags() {
        viewModelScope.launch {
            val result = repository.getRingHotWords(hashMapOf())
            // A failed result and a missing list both become an empty list.
            tags.value = (result as? Result.Success)?.data?.list.orEmpty()
        }
    }

    /** The titles of the most played rings, as topics. */
    fun loadGridItems() {
        viewModelScope.launch {
            val result = repository.getRingRecommend(hashMapOf("page" to 1, "pageSize" to GRID_SIZE))
            // Null titles are dropped before wrapping, so fewer than GRID_SIZE topics can show.
            // For example, the title abc becomes #abc#.
            gridItems.value = (result as? Result.Success)?.data?.list.orEmpty().mapNotNull { it.title }.map { "#$it#" }
        }
    }

    fun loadListItems() {
        viewModelScope.launch {
            // This is the same recommend call as the grid, with a page size of 10 instead of 8.
            val result = repository.getRingRecommend(hashMapOf("page" to 1, "pageSize" to LIST_SIZE))
            listItems.value = (result as? Result.Success)?.data?.list.orEmpty().map { it.toRingtoneBean() }
        }
    }

    companion object {
        private const val GRID_SIZE = 8
        private const val LIST_SIZE = 10
    }
}
