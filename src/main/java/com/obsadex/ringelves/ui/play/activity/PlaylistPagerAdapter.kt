/*
 * Serves a fixed list of pre-built lazy fragments to a ViewPager2. The page count is the list
 * size, and createFragment returns the fragment already stored at that position, so page order
 * follows the list.
 */
package com.obsadex.ringelves.ui.play.activity

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.base.BaseViewModel

class PlaylistPagerAdapter(private val pages: List<AdBaseLazyFragment<out BaseViewModel<*>, out ViewDataBinding>>, fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount() = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]
}
