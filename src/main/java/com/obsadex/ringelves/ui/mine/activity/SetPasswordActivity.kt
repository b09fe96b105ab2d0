/*
 * Lets the user set a password by typing it twice. Each field has its own eye icon that flips a
 * visibility flag, the icon image and the field's masking. The confirm button checks both fields
 * and sends the password to the view model, whose result closes the screen on success.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.view.View
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.ToastUtil
import unnamed.ActivitySetPasswordBinding
import unnamed.EditTextUtils
import unnamed.SetPasswordViewModel
import unnamed.StringUtils

/**
 *描述：设置密码界面
 * */
class SetPasswordActivity :
    AdBaseActivity<SetPasswordViewModel, ActivitySetPasswordBinding>() {

    /**
     * Each flag belongs to one field and is flipped only by that field's eye icon.
     */
    private var password1Visible: Boolean = false
    private var password2Visible: Boolean = false

    override fun initDataObserver() {
        mViewModel.setPasswordResult().observe(this) {success ->
            if (success) {
                ToastUtil.showShort("密码设置成功")
                finish()
            }
        }
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text="设置密码"
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
        mDataBinding.ivPassword1.setOnClickListener {
            password1Visible = !password1Visible
            mDataBinding.ivPassword1.setImageResource(if (password1Visible) R.drawable.icon_common_pwd_open else R.drawable.icon_common_pwd_hide)
            EditTextUtils.setPasswordVisible(mDataBinding.etPassword1, password1Visible)
        }

        mDataBinding.ivPassword2.setOnClickListener {
            password2Visible = !password2Visible
            mDataBinding.ivPassword2.setImageResource(if (password2Visible) R.drawable.icon_common_pwd_open else R.drawable.icon_common_pwd_hide)
            EditTextUtils.setPasswordVisible(mDataBinding.etPassword2, password2Visible)
        }

        mDataBinding.btnConfirm.setOnClickListener {
            val p1 = mDataBinding.etPassword1.text?.toString().orEmpty()
            val p2 = mDataBinding.etPassword2.text?.toString().orEmpty()

            // The && stops at the first empty field, so the second field is checked only once the
            // first has text. Both entries must then match exactly, with no trimming, before
            // setPassword runs.
            if(StringUtils.checkNotEmpty(p1, "请输入密码")&& StringUtils.checkNotEmpty(p2, "请再次输入密码")){
                if (p1 == p2) {
                    mViewModel.setPassword(p1, p2)
                } else {
                    ToastUtil.showShort("两次密码输入不一致")
                }

            }
        }
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_password
    }

}
