/*
 * Sends the trimmed feedback text to the server through a new NetRepository inside the activity's
 * lifecycle scope, then thanks the user and closes. A failure shows the server's message, or a
 * fallback text, and keeps the screen open for another try.
 */
package com.obsadex.ringelves.ui.mine.activity

import androidx.lifecycle.lifecycleScope
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.launch
import unnamed.ActivityFeedbackBinding
import unnamed.NetRepository
import unnamed.StringUtils

/** Sends the user's feedback to the server (center/feedback). */
class FeedbackActivity : AdBaseActivity<BaseViewModel<*>, ActivityFeedbackBinding>() {
    override fun getLayoutId() = R.layout.activity_feedback

    override fun statusBarView() = mDataBinding.toolbar.vStatusBar

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "意见反馈"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.btnSubmit.setOnClickListener {
            val content = mDataBinding.etContent.text.toString().trim()
            // Empty or whitespace-only text sends nothing, because checkNotEmpty runs on the
            // trimmed content.
            if (!StringUtils.checkNotEmpty(content, "请输入反馈内容")) return@setOnClickListener
            // lifecycleScope cancels the request if the activity is destroyed before the reply
            // arrives.
            lifecycleScope.launch {
                when (val result = NetRepository().doFeedBack(hashMapOf("content" to content))) {
                    is Result.Success -> {
                        ToastUtil.showShort("提交成功，感谢您的反馈")
                        finish()
                    }
                    is Result.Error -> ToastUtil.showShort(result.exception.message ?: "提交失败")
                }
            }
        }
    }

    override fun initDataObserver() {}
}
