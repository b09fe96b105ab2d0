/*
 * Hosts TikTokVideoFragment in the container and hands it the parcelled video list and the start
 * index. startActivity puts both into the intent under "data" and "index".
 */
package com.obsadex.ringelves.ui.callvideo

import android.content.Context
import android.content.Intent
import android.view.View
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.obsadex.ringelves.repository.bean.VideoBean
import unnamed.ActivityCallPreviewBinding
import unnamed.TikTokVideoFragment

/** The call-show videos of a list as the full-screen feed, opened at the one tapped. */
class CallPreviewActivity : AdBaseActivity<BaseViewModel<*>, ActivityCallPreviewBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_call_preview

    override fun statusBarView(): View? = mDataBinding.toolbar.vStatusBar

    override fun initView() {
        mDataBinding.toolbar.ivBack.setImageResource(R.drawable.icon_back_white)
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        // A missing "data" extra gives an empty list rather than null, so the fragment always
        // receives a list.
        val list = intent.getParcelableArrayListExtra<VideoBean>("data") ?: arrayListOf()
        // commitNowAllowingStateLoss adds the fragment at once, before initView returns, and does
        // not throw if the state was already saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, TikTokVideoFragment.newInstance(intent.getIntExtra("index", 0), list))
            .commitNowAllowingStateLoss()
    }

    override fun initDataObserver() {}

    companion object {
        fun startActivity(context: Context, index: Int, list: ArrayList<VideoBean>) {
            context.startActivity(Intent(context, CallPreviewActivity::class.java).putExtra("index", index).putParcelableArrayListExtra("data", list))
        }
    }
}
