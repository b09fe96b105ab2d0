/*
 * Loads the url extra in a WebView with JavaScript turned on and titles the toolbar from the page.
 * Back steps through the page history before the activity is left. A WindowBridge, exposed to
 * scripts as android, lets the page ask the activity to finish.
 */
package com.obsadex.ringelves.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import unnamed.ActivityWebviewBinding
import unnamed.WindowBridge

/** A web page in the app; the page's script may close it through WindowBridge ("android"). */
class WebViewActivity : AdBaseActivity<BaseViewModel<*>, ActivityWebviewBinding>() {
    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url))
        }
    }

    override fun getLayoutId() = R.layout.activity_webview

    override fun statusBarView() = mDataBinding.toolbar.vStatusBar

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        // Calls from a JavaScript interface arrive on a background thread, so finish is posted to
        // the UI thread.
        val bridge = WindowBridge()
        bridge.setListener(object : WindowBridge.CloseListener {
            override fun onClose() = runOnUiThread { finish() }
        })
        mDataBinding.webView.apply {
            settings.javaScriptEnabled = true
            addJavascriptInterface(bridge, "android")
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String?) {
                    mDataBinding.toolbar.tvTitle.text = title ?: ""
                }
            }
            // A missing extra loads an empty url.
            loadUrl(intent.getStringExtra("url") ?: "")
        }
    }

    override fun initDataObserver() {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back goes to the previous page while there is one and leaves the activity only from the
        // first page. The toolbar's back button takes this same path.
        if (mDataBinding.webView.canGoBack()) mDataBinding.webView.goBack() else super.onBackPressed()
    }
}
