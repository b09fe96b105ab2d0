/*
 * Shows a search bar, a row of quick-entry shortcuts and a tabbed pager of video lists. Once the
 * view model loads its page list, the pages observer rebuilds the ViewPager2 adapter and
 * TabLayoutMediator, with one CallVideoListFragment per ColsBean, titled by its name. Which
 * shortcuts get wired depends on the first DeviceUtils type check that passes. The mediator is
 * kept in a field so that a later page list can detach the old binding before the new one
 * attaches.
 */
package com.obsadex.ringelves.ui.callvideo

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obsadex.ringelves.repository.bean.ColsBean
import com.obsadex.ringelves.ui.callvideo.viewmodel.CallVideoViewModel
import com.obsadex.ringelves.ui.search.SearchActivity
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.tools.activity.DeviceDetailsActivity
import com.jallenia.tools.activity.MathsFormulaQueryActivity
import com.jallenia.tools.activity.PhysicsFormulaQueryActivity
import com.jallenia.tools.activity.WebUtilLibActivity
import com.jallenia.tools.fragment.CountdownFragment
import com.csht.cruelmerings.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import unnamed.DeviceUtils
import unnamed.FragmentCallVideoBinding
import unnamed.clickEnable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CallVideoFragment : AdBaseLazyFragment<CallVideoViewModel, FragmentCallVideoBinding>() {

    companion object {
        fun newInstance(): CallVideoFragment {
            return CallVideoFragment()
        }
    }

    /**
     * Held between setupTabs calls so the previous mediator can be detached; it is null until the
     * first page list arrives.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun getLayoutId(): Int = R.layout.fragment_call_video

    override fun initView() {
        //沉浸式状态栏
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false)
            .titleBar(mDataBinding.titleBar).init()

        //搜索
        mDataBinding.searchBar.setOnClickListener {
            openSearch(it)
        }

        setupQuickEntries()
    }

    /**
     * Loading starts here rather than in initView, and the results reach setupTabs only through
     * the pages observer.
     */
    override fun lazyLoadData() {
        mViewModel.loadData()
    }

    override fun initDataObserver() {
        // Each emission rebuilds the tabs from scratch, so an updated list replaces the old one
        // rather than merging with it.
        mViewModel.pages.observe(this) { pages -> setupTabs(pages) }
    }

    /**
     * 初始化 TabLayout + ViewPager2
     * @param pages 页列表
     */
    private fun setupTabs(pages: List<ColsBean>) {
        // Detaching first stops the old mediator from following the adapter swap below, and
        // clearing the adapter drops the previous page set.
        tabMediator?.detach()
        mDataBinding.viewPager.adapter = null

        // ViewPager2 适配器
        val adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            // Captures the list passed in, so item count and titles stay fixed to this emission; a
            // later list goes through a new adapter.
            override fun getItemCount(): Int = pages.size
            override fun createFragment(position: Int): Fragment {
                // The page's ColsBean id becomes the list fragment's "id" argument, which that
                // fragment uses to load its videos.
                return CallVideoListFragment.newInstance(pages[position].id, false)
            }
        }
        // The adapter must be set before attach(), since TabLayoutMediator refuses a ViewPager2
        // that has no adapter yet.
        mDataBinding.viewPager.adapter = adapter

        // 绑定 TabLayout 文字
        tabMediator = TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager) { tab, pos ->
            bindTabTitle(pages, tab, pos)
        }.apply { attach() }
    }

    /**
     * 绑定 Tab 文字
     * @param pages 页列表
     * @param tab 当前 Tab
     * @param position Tab 位置
     */
    private fun bindTabTitle(pages: List<ColsBean>, tab: TabLayout.Tab, position: Int) {
        tab.text = pages[position].name
    }

    /**
     * Uses replace rather than add, so a second call swaps the countdown instead of stacking
     * another one.
     */
    private fun showCountdownFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.flCountdown, CountdownFragment.newInstance())
            .commit()
    }

    /**
     * 设置快捷入口
     */
    fun setupQuickEntries() {
        // The checks run in order and stop at the first match; a device of none of these types
        // gets no entries wired.
        if (DeviceUtils.isTypeA()) {
            // A 类：设备详情与网页工具入口
            mDataBinding.root.findViewById<View>(R.id.layout_item_1).clickEnable {
                DeviceDetailsActivity.startActivity(requireContext(), "设备详情", null)
            }
            mDataBinding.root.findViewById<View>(R.id.layout_item_2).clickEnable {
                // Items 2 and 3 both open WebUtilLibActivity and differ only in the integer passed
                // (4 versus 1).
                WebUtilLibActivity.startActivity(requireActivity(), 4)
            }
            mDataBinding.root.findViewById<View>(R.id.layout_item_3).clickEnable {
                WebUtilLibActivity.startActivity(requireActivity(), 1)
            }
        } else if (DeviceUtils.isTypeB()) {
            // B 类：物理 / 数学公式查询
            mDataBinding.root.findViewById<View>(R.id.layout_item_1)?.clickEnable {
                PhysicsFormulaQueryActivity.startActivity(requireContext(), null, 0, true)
            }
            mDataBinding.root.findViewById<View>(R.id.layout_item_2)?.clickEnable {
                MathsFormulaQueryActivity.startActivity(requireContext(), null, 0, true)
            }
        } else if (DeviceUtils.isTypeC()) {
            // C 类：延迟 300ms 显示倒计时碎片（页面在前台时；页面销毁即取消）
            viewLifecycleOwner.lifecycleScope.launch {
                delay(300)
                viewLifecycleOwner.withResumed { showCountdownFragment() }
            }
        }
    }

    /**
     * 打开搜索页
     */
    private fun openSearch(view: View) {
        SearchActivity.startActivity(requireContext(), true)
    }


}
