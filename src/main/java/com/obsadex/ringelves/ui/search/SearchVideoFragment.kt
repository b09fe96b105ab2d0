/*
 * Requests page 1, with up to 30 call-show videos, for the keyword held in the arguments when the
 * base class calls lazyLoadData. The results appear in a three-column grid. A tap passes the
 * tapped position and the videoBeans of the loaded items to CallPreviewActivity.
 */
package com.obsadex.ringelves.ui.search

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.csht.cruelmerings.R
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import com.obsadex.ringelves.repository.bean.VideoMultiItem
import com.obsadex.ringelves.ui.callvideo.CallPreviewActivity
import kotlinx.coroutines.launch
import unnamed.FragmentSearchVideoBinding
import unnamed.NetRepository
import unnamed.VideoAdapter

/** The call-show videos found for a keyword; a tap opens the feed at that video. */
class SearchVideoFragment : BaseLazyFragment<BaseViewModel<*>, FragmentSearchVideoBinding>() {
    private val adapter = VideoAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_search_video

    override fun initView() {
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mDataBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            CallPreviewActivity.startActivity(requireContext(), position, ArrayList(adapter.data.mapNotNull { it.videoBean }))
        }
    }

    override fun initDataObserver() {}

    override fun lazyLoadData() {
        // Missing arguments lead to a search with an empty keyword.
        val keyword = arguments?.getString("keyword").orEmpty()
        lifecycleScope.launch {
            // Only page 1 is requested; this fragment never loads further pages.
            when (val result = NetRepository().searchVideo(hashMapOf("keyword" to keyword, "page" to 1, "pageSize" to 30))) {
                is Result.Success -> {
                    val videos = result.data.list.orEmpty().map { VideoMultiItem(it, 1) }
                    // The empty view is set before the empty list, so the grid shows it in place
                    // of items.
                    if (videos.isEmpty()) adapter.setEmptyView(R.layout.common_empty_layout)
                    adapter.setList(videos)
                }
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "搜索失败")
            }
        }
    }

    companion object {
        fun newInstance(keyword: String) = SearchVideoFragment().apply { arguments = Bundle().apply { putString("keyword", keyword) } }
    }
}
