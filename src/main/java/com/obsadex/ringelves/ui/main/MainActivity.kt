/*
 * Switches among three pages in fl_fragment using hide and show rather than replace, so each page
 * keeps its state once created. selectTab marks the tapped tab, hides every page in the container,
 * then shows the page tagged "tab" plus its index, creating and adding it the first time.
 */
package com.obsadex.ringelves.ui.main

import androidx.fragment.app.Fragment
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.obsadex.ringelves.ui.callvideo.CallVideoFragment
import unnamed.ActivityMainBinding
import unnamed.HomeFragment
import unnamed.MineFragment

/** The main screen: the tab bar (home, call video, mine) over the page container fl_fragment. */
class MainActivity : AdBaseActivity<BaseViewModel<*>, ActivityMainBinding>() {
    private val tabs by lazy { listOf(mDataBinding.tabHome, mDataBinding.tabCallVideo, mDataBinding.tabMine) }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        selectTab(0)
    }

    override fun initDataObserver() {}

    private fun selectTab(index: Int) {
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
        val tag = "tab$index"
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // Hiding every fragment in the container first means only the chosen page stays visible.
        manager.fragments.filter { it.id == R.id.fl_fragment }.forEach { transaction.hide(it) }
        val page = manager.findFragmentByTag(tag) ?: createPage(index).also { transaction.add(R.id.fl_fragment, it, tag) }
        page?.let { transaction.show(it) }
        // commitNow applies the transaction at once, so a quick second tap finds the page by its
        // tag instead of adding a duplicate.
        transaction.commitNow()
    }

    /** The page of a tab. */
    private fun createPage(index: Int): Fragment = when (index) {
        0 -> HomeFragment.create()
        1 -> CallVideoFragment.newInstance()
        else -> MineFragment.newInstance()
    }
}
