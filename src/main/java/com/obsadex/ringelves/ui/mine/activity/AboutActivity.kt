/*
 * The about screen shows the version name from AppInfo and two rows that open WebViewActivity. One
 * row opens the agreement URL and the other the privacy URL, both read from string resources.
 */
package com.obsadex.ringelves.ui.mine.activity

import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.AppInfo
import com.obsadex.ringelves.ui.web.WebViewActivity
import unnamed.ActivityAboutBinding

/** The app's name and version, and its user agreement and privacy policy. */
class AboutActivity : AdBaseActivity<BaseViewModel<*>, ActivityAboutBinding>() {
    override fun getLayoutId() = R.layout.activity_about

    override fun statusBarView() = mDataBinding.toolbar.vStatusBar

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "关于我们"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.tvVersion.text = "版本 " + AppInfo.getVersionName()
        // Because the URLs live in string resources, changing them needs no code change.
        mDataBinding.rlAgreement.setOnClickListener { WebViewActivity.start(this, getString(R.string.agreement_url)) }
        mDataBinding.rlPrivacy.setOnClickListener { WebViewActivity.start(this, getString(R.string.privacy_url)) }
    }

    override fun initDataObserver() {}
}
