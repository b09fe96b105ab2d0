/*
 * Checks the generated data-binding classes and DataBinderMapperImpl against inflated layouts. It
 * covers setContentView through the app mapper, inflate and bind for registered layouts, a layout
 * bound through a dependency mapper, and the mapper's answers to unknown ids and bad tags. The
 * binding class is chosen by the root view's tag, of the form layout/<name>_0. The tests read that
 * tag and also set it by hand to force a mismatch.
 */
package com.obsadex.ringelves

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.csht.cruelmerings.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ActivityRedPacketRuleBinding
import unnamed.ActivitySplashBinding
import unnamed.IncludeSplashLayoutLoadingBinding
import unnamed.ItemHomeVpLayoutBinding
import unnamed.ItemTagBinding

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    private val inflater get() = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun activityContentBindsThroughTheAppMapperWithItsInclude() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding: ActivitySplashBinding = DataBindingUtil.setContentView(activity, R.layout.activity_splash)
        assertSame(activity.findViewById(R.id.splashAdContainer), binding.splashAdContainer)
        assertTrue(binding.includeLoading is IncludeSplashLayoutLoadingBinding)
        assertTrue(binding.includeLoading.progressBar is ProgressBar)
        // The included layout's root carries its own layout tag.
        assertEquals("layout/include_splash_layout_loading_0", binding.includeLoading.root.tag)
    }

    @Test
    fun inflateAndBindGiveTheRegisteredBindingClass() {
        val item = ItemHomeVpLayoutBinding.inflate(inflater)
        assertEquals("layout/item_home_vp_layout_0", item.root.tag)
        assertTrue(item.flAd is FrameLayout)
        assertSame(item.root.findViewById(R.id.tvMusicName), item.tvMusicName)

        val parent = LinearLayout(RuntimeEnvironment.getApplication())
        // With attachToParent true, the root becomes the parent's first child.
        val attached = ItemTagBinding.inflate(inflater, parent, true)
        assertSame(parent.getChildAt(0), attached.root)

        val view = inflater.inflate(R.layout.item_tag, null)
        // bind on a plainly inflated view picks the binding class from the view's tag.
        val bound = DataBindingUtil.bind<ViewDataBinding>(view)
        assertTrue(bound is ItemTagBinding)
        assertSame(view.findViewById(R.id.tagText), (bound as ItemTagBinding).tagText)
    }

    @Test
    fun dependencyMapperBindsTheSignInLayouts() {
        val view = inflater.inflate(R.layout.activity_red_packet_rule, null)
        // This layout's binding comes through a dependency mapper rather than the app's own.
        val binding = DataBindingUtil.bind<ViewDataBinding>(view)
        assertTrue(binding is ActivityRedPacketRuleBinding)
        assertSame(view.findViewById(R.id.ivClose), (binding as ActivityRedPacketRuleBinding).ivClose)
    }

    @Test
    fun mapperRejectsWrongOrMissingTags() {
        val mapper = DataBinderMapperImpl()
        assertEquals(R.layout.activity_main, mapper.getLayoutId("layout/activity_main_0"))
        // An unknown tag maps to 0 rather than throwing.
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
        // A layout id the mapper does not know gives null.
        assertNull(mapper.getDataBinder(null, FrameLayout(RuntimeEnvironment.getApplication()), android.R.layout.simple_list_item_1))
        val untagged = FrameLayout(RuntimeEnvironment.getApplication())
        // An untagged view for a known layout throws.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, untagged, R.layout.item_tag) }
        untagged.tag = "layout/item_vip_0"
        // A tag that names a different layout from the one requested throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, untagged, R.layout.item_tag) }
        // Binding a view that has no tag at all throws as well.
        assertThrows(IllegalArgumentException::class.java) { DataBindingUtil.bind<ViewDataBinding>(FrameLayout(RuntimeEnvironment.getApplication())) }
    }
}
