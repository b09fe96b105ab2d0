/*
 * Runs the search page. At first it shows a recommendations fragment and the stored search
 * history. Once a keyword is searched, these are swapped for a tabbed pager of ring and video
 * results. The search button, the keyboard's search action and a tap on a history tag all go
 * through searchKeyword. That method trims and checks the word, stores it through the history DAO
 * and redraws the history from the database. The result tabs are rebuilt on every search, and
 * their order is flipped when the activity was started with the video extra.
 */
package com.obsadex.ringelves.ui.search

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.csht.cruelmerings.R
import com.google.android.material.tabs.TabLayoutMediator
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.ToastUtil
import com.obsadex.ringelves.db.daobase.AppDatabaseProvider
import com.obsadex.ringelves.db.table.SearchHistoryEntity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.coroutines.launch
import unnamed.ActivitySearchBinding
import unnamed.ItemTagBinding
import unnamed.SearchRecommendFragment
import unnamed.SearchRingFragment

/**
 * Search: the recommendations and the searched keywords until a search, then its rings and videos
 * (the videos first when opened from the call-video tab).
 */
class SearchActivity : AdBaseActivity<BaseViewModel<*>, ActivitySearchBinding>() {
    /**
     * It is lazy, so the database is reached only when the history is first read or written.
     */
    private val historyDao by lazy { AppDatabaseProvider.getDatabase().searchHistoryDao() }

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun initView() {
        mDataBinding.tvBack.setOnClickListener { finish() }
        mDataBinding.tvSearch.setOnClickListener { searchKeyword(mDataBinding.etSearch.text.toString()) }
        mDataBinding.etSearch.setOnEditorActionListener { view, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) searchKeyword(view.text.toString()) }
        }
        mDataBinding.tvClear.setOnClickListener {
            // Clearing and reloading run in one coroutine, so the history is redrawn only after
            // the delete has finished.
            lifecycleScope.launch {
                historyDao.clear()
                showHistory()
            }
        }
        // commitNow adds the fragment at once, and allowing state loss stops it from throwing if
        // the state was already saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.flRecommend, SearchRecommendFragment.newInstance())
            .commitNowAllowingStateLoss()
        lifecycleScope.launch { showHistory() }
    }

    override fun initDataObserver() {}

    /** Searches keyword: its rings and videos show, and it goes to the front of the history. */
    fun searchKeyword(keyword: String) {
        val word = keyword.trim()
        // Empty or all-whitespace input shows a toast and returns before anything is stored or
        // shown.
        if (word.isEmpty()) {
            ToastUtil.showShort("请输入搜索内容")
            return
        }
        // The box is rewritten only when it differs from the trimmed word. So a history tap fills
        // the box, and a typed word with surrounding spaces is replaced by its trimmed form.
        if (mDataBinding.etSearch.text.toString() != word) mDataBinding.etSearch.setText(word)
        lifecycleScope.launch {
            // The insert and the reload are ordered inside the coroutine, while the result pages
            // below are set up without waiting for them.
            historyDao.insert(SearchHistoryEntity(word))
            showHistory()
        }
        mDataBinding.flRecommend.visibility = View.GONE
        mDataBinding.llResult.visibility = View.VISIBLE
        // Each page pairs a tab title with a factory, so a fragment is created only when the pager
        // asks for it.
        val pages = listOf<Pair<String, () -> Fragment>>(
            "铃声" to { SearchRingFragment.newInstance(word, 1) },
            "来电秀" to { SearchVideoFragment.newInstance(word) }
        ).let { if (intent.getBooleanExtra(EXTRA_VIDEO, false)) it.reversed() else it }
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position].second()
            // The ids mix the word with the position, so a new search gets new ids and the adapter
            // creates fresh fragments instead of keeping the last word's. containsItem accepts
            // only the current word's ids.
            override fun getItemId(position: Int) = (word + position).hashCode().toLong()
            override fun containsItem(itemId: Long) = (0 until pages.size).any { getItemId(it) == itemId }
        }
        // The mediator reads tab titles from the same pages list as the adapter, so the tabs
        // follow its reversed order too.
        TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager) { tab, position -> tab.text = pages[position].first }.attach()
    }

    private suspend fun showHistory() {
        // The tags are rebuilt from the DAO's list on each call, and an empty history hides the
        // whole history section.
        val words = historyDao.getAll().map { it.keyword }
        mDataBinding.llHistory.visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
        mDataBinding.flHistory.adapter = object : TagAdapter<String>(words) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View =
                ItemTagBinding.inflate(LayoutInflater.from(this@SearchActivity)).apply { tagText.text = t }.root
        }
        // The listener captures this words list, so a tapped position maps into the list that was
        // shown. Returning true marks the click as handled.
        mDataBinding.flHistory.setOnTagClickListener { _, position, _ ->
            searchKeyword(words[position])
            true
        }
    }

    companion object {
        private const val EXTRA_VIDEO = "video"

        /** Opens search; with video, its videos come first. */
        fun startActivity(context: Context, video: Boolean = false) {
            // The flag is always put, false by default, so searchKeyword always finds a value for
            // it.
            context.startActivity(Intent(context, SearchActivity::class.java).putExtra(EXTRA_VIDEO, video))
        }
    }
}
