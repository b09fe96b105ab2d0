/*
 * Edits a ring sheet's name, description and cover, and can delete the sheet.
 * Launcher.startActivity passes id, name, url and desc as extras. initView copies them into fields
 * and gives the id to the view model, and onResume paints the fields onto the screen. Each edit
 * opens a SettingsNavigator dialog and calls the view model. When the matching LiveData emits, its
 * observer updates the view and field, shows a toast and posts an UpdateSongSheetEvent carrying
 * all three current values. A delete result sends the user back to MainActivity.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.obsadex.ringelves.event.UpdateSongSheetEvent
import com.obsadex.ringelves.ui.main.MainActivity
import com.obsadex.ringelves.util.SettingsNavigator
import com.bumptech.glide.Glide
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityEditorSongSheetBinding
import unnamed.DeviceUtils
import unnamed.EditorSongSheetViewModel
import unnamed.parseColorOrDefault

class EditorSongSheetActivity : AdBaseActivity<EditorSongSheetViewModel, ActivityEditorSongSheetBinding>() {
    /**
     * These fields hold the latest known values. The intent seeds them, the observers overwrite
     * them, and onResume and every posted event read them.
     */
    private var sheetId: String = ""
    private var sheetName: String = ""
    private var coverUrl: String = ""
    private var sheetDesc: String = ""

    companion object Launcher {
        fun startActivity(
            context: Context,
            id: String,
            name: String,
            url: String,
            desc: String
        ) {
            val intent = Intent(context, EditorSongSheetActivity::class.java)
            // These keys must match the ones initView reads back; a missing extra becomes an empty
            // string there.
            intent.putExtra("key_id", id)
            intent.putExtra("key_name", name)
            intent.putExtra("key_url", url)
            intent.putExtra("key_desc", desc)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_editor_song_sheet
    }

    override fun initDataObserver() {
        // Every observer posts name, description and cover together, so a listener always gets a
        // full snapshot even when only one value changed.
        mViewModel.sheetNameData()
            .observe(this) { name ->
                mDataBinding.tvName.text = name
                sheetName = name
                ToastUtil.showShort("修改成功")
                EventBus.getDefault().post(UpdateSongSheetEvent(sheetName, sheetDesc, coverUrl))
            }
        mViewModel.sheetDescData()
            .observe(this) { desc ->
                mDataBinding.tvDesc.text = desc
                sheetDesc = desc
                ToastUtil.showShort("修改成功")
                EventBus.getDefault().post(UpdateSongSheetEvent(sheetName, sheetDesc, coverUrl))
            }
        mViewModel.coverUrlData()
            .observe(this) { url ->
                coverUrl = url
                // Shows the app logo while the cover loads and again if loading fails.
                Glide.with(mDataBinding.ivCover)
                    .load(coverUrl)
                    .centerCrop()
                    .error(R.drawable.icon_app_logo)
                    .placeholder(R.drawable.icon_app_logo)
                    .into(mDataBinding.ivCover)
                ToastUtil.showShort("修改成功")
                EventBus.getDefault().post(UpdateSongSheetEvent(sheetName, sheetDesc, coverUrl))
            }
        // On emission, returns to MainActivity. CLEAR_TOP with SINGLE_TOP finishes the activities
        // above an existing MainActivity and reuses it instead of creating a new one.
        mViewModel.deleteResultData()
            .observe(this) { isSuccess ->
                ToastUtil.showLong("删除成功")
                startActivity(Intent(this@EditorSongSheetActivity, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                })

            }
    }

    override fun initView() {
        sheetId = intent.getStringExtra("key_id") ?: ""
        // The update and delete calls below pass no id, so the view model must be given it here,
        // before any of them can run.
        mViewModel.setSheetId(sheetId)
        sheetName = intent.getStringExtra("key_name") ?: ""
        coverUrl = intent.getStringExtra("key_url") ?: ""
        sheetDesc = intent.getStringExtra("key_desc") ?: ""
        mDataBinding.toolbar.tvTitle.text = "编辑资料"

        // Light style gets dark status-bar text; every other style gets a white title and a white
        // back icon.
        if (DeviceUtils.isLightStyle()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        } else {
            mDataBinding.toolbar.tvTitle.setTextColor(parseColorOrDefault("#ffffff"))
            mDataBinding.toolbar.ivBack
                .setImageDrawable(resources.getDrawable(com.jallenia.base.R.drawable.icon_back_white))
        }
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
        initListener()
    }

    private fun initListener() {
        mDataBinding.llEditName.setOnClickListener {
            SettingsNavigator.showInputDialog(this,
                title = "修改名称",
                hint = "请输入铃单名称",
            ) { caption ->
                    mViewModel.updateName(caption)
            }
        }

        mDataBinding.llEditDesc.setOnClickListener {
            SettingsNavigator.showInputDialog(this,
                title = "修改描述",
                hint = "请输入铃单描述信息",
            ) { caption ->
                mViewModel.updateDesc(mDataBinding.tvName.text.toString(),caption)

            }
        }

        mDataBinding.llEditCover.setOnClickListener {
            // Camera and gallery results follow the same path: the application context, the
            // displayed name and the chosen file path go to uploadCover.
            SettingsNavigator.showPickImageDialog(
                requireActivity(),
                title = "选择图片",
                onCamera = { path ->
                    mViewModel.uploadCover(application,mDataBinding.tvName.text.toString() ,path)
                },
                onGallery = { path ->
                    mViewModel.uploadCover(application,mDataBinding.tvName.text.toString(), path)
                },
            )
        }

        mDataBinding.tvDeleteSheet.setOnClickListener {
            // The sheet is deleted only once the user confirms the dialog.
            SettingsNavigator.showConfirmDialog(this,
                title = "确认删除铃单?",
            ) {
                mViewModel.deleteSongSheet()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Repaints the cover, name and description from the fields each time the screen resumes,
        // including the first time after initView.
        mDataBinding.run {
            Glide.with(ivCover)
                .load(coverUrl)
                .centerCrop()
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo)
                .into(ivCover)
            tvName.text = sheetName
            tvDesc.text = sheetDesc

        }
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun statusBarIsDark(): Boolean {
        // Always false, whichever device style is active.
        return false
    }
}
