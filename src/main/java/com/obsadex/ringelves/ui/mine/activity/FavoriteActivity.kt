/*
 * Shows the collected rings and videos on a two-page ViewPager2, with two text tabs kept in step
 * both ways. Tapping a tab moves the pager, and each page change, by swipe or by tap, marks the
 * matching tab selected.
 */
package com.obsadex.ringelves.ui.mine.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import unnamed.ActivityFavoriteBinding
import unnamed.FavoriteRingFragment
import unnamed.FavoriteVideoFragment

/** My collects: the rings and the videos, a page each. */
class FavoriteActivity : AdBaseActivity<BaseViewModel<*>, ActivityFavoriteBinding>() {
    override fun getLayoutId() = R.layout.activity_favorite

    override fun statusBarView() = mDataBinding.toolbar.vStatusBar

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "我的收藏"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        val tabs = listOf(mDataBinding.tvRing, mDataBinding.tvVideo)
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Page 0 is the ring list and page 1 the video list. getItemCount and the tabs list
            // must both stay at two to match.
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment = if (position == 0) FavoriteRingFragment() else FavoriteVideoFragment()
        }
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabs.forEachIndexed { index, tab -> tab.isSelected = index == position }
            }
        })
        // Setting currentItem moves the pager and triggers onPageSelected, which then updates the
        // tabs.
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { mDataBinding.viewPager.currentItem = index } }
    }

    override fun initDataObserver() {}
}
