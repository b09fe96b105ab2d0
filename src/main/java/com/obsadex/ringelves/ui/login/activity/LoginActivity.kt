/*
 * Offers three ways to sign in on one screen: a mobile number with a code requested through
 * sendCode, a tourist login, and a WeChat authorisation request. The view model does the requests
 * and reports through loginResult, and the screen closes when that result is true.
 */
package com.obsadex.ringelves.ui.login.activity

import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import unnamed.ActivityLoginBinding
import unnamed.LoginViewModel
import unnamed.StringUtils

/** Login by mobile number and code, as a tourist, or through WeChat. */
class LoginActivity : AdBaseActivity<LoginViewModel, ActivityLoginBinding>() {
    override fun getLayoutId() = R.layout.activity_login

    override fun statusBarView() = mDataBinding.toolbar.vStatusBar

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "手机号登录"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.tvSendCode.setOnClickListener {
            val mobile = mDataBinding.etMobile.text.toString().trim()
            // A code is requested only when checkNotEmpty passes for the trimmed number.
            if (StringUtils.checkNotEmpty(mobile, "请输入手机号")) mViewModel.sendCode(mobile)
        }
        mDataBinding.btnLogin.setOnClickListener {
            val mobile = mDataBinding.etMobile.text.toString().trim()
            val code = mDataBinding.etCode.text.toString().trim()
            // && stops at the first check that fails, so the code field is checked only when the
            // number passes.
            if (StringUtils.checkNotEmpty(mobile, "请输入手机号") && StringUtils.checkNotEmpty(code, "请输入验证码")) {
                mViewModel.loginByMobile(mobile, code)
            }
        }
        mDataBinding.tvTourist.setOnClickListener { mViewModel.loginAsTourist() }
        mDataBinding.tvWechat.setOnClickListener {
            // WeChat login runs in the WeChat app; without it there is nothing to authorise with.
            val api = WXAPIFactory.createWXAPI(this, null)
            if (!api.isWXAppInstalled) ToastUtil.showShort("请先安装微信")
            else api.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo"; state = "login" })
        }
    }

    override fun initDataObserver() {
        mViewModel.loginResult().observe(this) { if (it) finish() }
    }
}
