/*
 * Edits the signed-in account's profile through PersonViewModel. Each row opens a dialog or picker
 * whose choice goes to edit with only the changed field, and the info observer redraws the rows
 * and avatar whenever the profile changes. The password row opens SetPasswordActivity.
 * Unregistering asks for confirmation, and the screen closes once unregistered is true.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import unnamed.ActivityPersonBinding
import unnamed.DialogAvatarBinding
import unnamed.DialogNicknameBinding
import unnamed.DialogSexBinding
import unnamed.PersonViewModel
import unnamed.StringUtils

/** The account's profile: avatar, nickname, sex, mobile; set password and unregister. */
class PersonActivity : AdBaseActivity<PersonViewModel, ActivityPersonBinding>() {
    /**
     * The launcher is registered as a field, during construction, because Activity Result
     * launchers must be registered before the activity starts. A cancelled pick returns null and
     * changes nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { mViewModel.edit(avatar = it.toString()) }
    }

    override fun getLayoutId() = R.layout.activity_person

    override fun statusBarView() = mDataBinding.toolbar.vStatusBar

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "个人信息"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.rlAvatar.setOnClickListener {
            val binding = DialogAvatarBinding.inflate(layoutInflater)
            val dialog = show(binding.root)
            binding.tvGallery.setOnClickListener {
                dialog.dismiss()
                pickImage.launch("image/*")
            }
            binding.tvCancel.setOnClickListener { dialog.dismiss() }
        }
        mDataBinding.rlNickname.setOnClickListener {
            val binding = DialogNicknameBinding.inflate(layoutInflater)
            // The dialog starts with the current nickname, or empty when no info has arrived yet.
            binding.etNickname.setText(mViewModel.info().value?.nickname)
            val dialog = show(binding.root)
            binding.tvCancel.setOnClickListener { dialog.dismiss() }
            binding.tvConfirm.setOnClickListener {
                val nickname = binding.etNickname.text.toString().trim()
                // A blank nickname keeps the dialog open.
                if (StringUtils.checkNotEmpty(nickname, "请输入昵称")) {
                    dialog.dismiss()
                    mViewModel.edit(nickname = nickname)
                }
            }
        }
        mDataBinding.rlSex.setOnClickListener {
            val binding = DialogSexBinding.inflate(layoutInflater)
            val dialog = show(binding.root)
            // Each choice closes the dialog first, then sends the fixed value "男" or "女" to edit.
            binding.tvMale.setOnClickListener { dialog.dismiss(); mViewModel.edit(sex = "男") }
            binding.tvFemale.setOnClickListener { dialog.dismiss(); mViewModel.edit(sex = "女") }
        }
        mDataBinding.rlPassword.setOnClickListener { startActivity(Intent(this, SetPasswordActivity::class.java)) }
        mDataBinding.tvUnregister.setOnClickListener {
            AlertDialog.Builder(this).setMessage("注销后账号及其数据将被删除，确定注销吗？")
                .setPositiveButton("注销") { _, _ -> mViewModel.unregister() }
                .setNegativeButton("取消", null).show()
        }
    }

    /**
     * Builds and shows a plain Dialog around the given view. The transparent window background
     * removes the default dialog frame, so only the content's own background shows.
     */
    private fun show(content: View): Dialog = Dialog(this).apply {
        setContentView(content)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        show()
    }

    override fun initDataObserver() {
        mViewModel.info().observe(this) {
            mDataBinding.tvNickname.text = it?.nickname ?: ""
            mDataBinding.tvSex.text = it?.sex ?: ""
            mDataBinding.tvMobile.text = it?.mobile ?: ""
            // A null or failing avatar load shows the app logo instead.
            Glide.with(this).load(it?.avatar).error(R.drawable.icon_app_logo).into(mDataBinding.ivAvatar)
        }
        mViewModel.unregistered().observe(this) { if (it) finish() }
    }
}
