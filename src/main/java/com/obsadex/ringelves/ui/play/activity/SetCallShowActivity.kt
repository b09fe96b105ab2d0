/*
 * Plays a looping video preview and lets the user apply that video as the incoming-call display
 * once a rewarded ad finishes. The ad's callback opens a sheet where the user picks
 * sound-and-video or video-only. Confirming goes through prepareCallShow, which checks storage
 * permission and then uses the intent's local path, an earlier download or a fresh download.
 * applyCallShow copies the chosen file into FileUtil.getCallShowFile(), asks the media scanner to
 * index the source, and saves a CallShowBean as JSON under "call_show". The fields videoBean,
 * videoPath and isAudioAndVideo are filled by initView and the sheet and read along that chain.
 */
package com.obsadex.ringelves.ui.play.activity

import android.annotation.TargetApi
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import com.allen.library.shape.ShapeTextView
import com.obsadex.ringelves.repository.bean.CallShowBean
import com.obsadex.ringelves.repository.bean.VideoBean
import com.obsadex.ringelves.ui.video.CheckPermissionActivity
import com.obsadex.ringelves.util.DownLoadManager
import com.obsadex.ringelves.util.ClickUtils
import com.obsadex.ringelves.util.FileUtil
import com.obsadex.ringelves.util.PermissionRequester
import com.obsadex.ringelves.util.SettingsNavigator
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.didichuxing.doraemonkit.util.FileUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import unnamed.ActivitySetVideoRingelvesBinding
import unnamed.SetIncomeCallVideoBottomSheetDialogBinding
import unnamed.SetCallShowViewModel
import unnamed.ViewUtils
import unnamed.dp
import unnamed.isHonorRom
import unnamed.isLenovoRom
import unnamed.isMotorolaRom
import unnamed.isOppoRom
import unnamed.isRealmeRom
import unnamed.isRedmiRom
import unnamed.isSamsungRom
import unnamed.isSonyRom
import unnamed.isVivoRom
import unnamed.parseColorOrDefault
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory

/** 可视化铃声设置 来电秀 **/
class SetCallShowActivity :
    AdBaseActivity<SetCallShowViewModel, ActivitySetVideoRingelvesBinding>() {

    /**
     * First item of the "data" extra; it stays null when that list is empty, and then the sheet's
     * confirm button does nothing.
     */
    private var videoBean: VideoBean? = null
    /**
     * Toggled in the bottom sheet and saved inverted in CallShowBean, so choosing sound-and-video
     * (true) stores false there.
     */
    private var isAudioAndVideo = true
    /**
     * The "path" extra. When it is not empty it is both the preview source and the file that is
     * applied, so no download happens.
     */
    private var videoPath = ""
    /**
     * Set only when external storage is mounted, and never cleared, so a value from an earlier
     * call stays in use.
     */
    private var callDir = ""


    /**
     * Only passes the bean on to prepareCallShow.
     */
    private fun setVideoAsCallShow(videoBean: VideoBean) {
        prepareCallShow(videoBean)
    }

    /**
     * Storage permission is checked first. Without it the request starts, and the video is applied
     * once it is granted.
     */
    private fun prepareCallShow(bean: VideoBean) {
        if (!PermissionRequester.hasStoragePermission()) {
            requestStoragePermission()
            return
        }

        // A local path from the intent takes priority over the bean's URL; the bean is still
        // passed so its data is saved with the setting.
        if (videoPath.isNotEmpty()) {
            applyCallShow(videoPath, bean)
        } else {
            downloadAndSetCallShow()
        }
    }

    private fun downloadAndSetCallShow() {
        // run is inline, so each return inside this block leaves downloadAndSetCallShow itself.
        run {
            // With a storage root of /storage/emulated/0 this gives /storage/emulated/0/Download/,
            // and callDir becomes /storage/emulated/0/Download/Call/.
            val rootPath =
                Environment.getExternalStorageDirectory()
                    .absoluteFile.absolutePath + File.separator + "Download" + File.separator
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED // 可读写
            ) {
                callDir = "$rootPath${"Call" + File.separator}"
                FileUtils.createOrExistsDir(callDir)
            }

            // callDir is empty only if storage has never been seen mounted; then the method stops
            // after logging, with no message for the user.
            if (TextUtils.isEmpty(callDir)) {
                LogUtil.e("获取存储目录失败")
                return
            }

            // The video id is the file name, so tapping confirm again for the same video finds the
            // earlier download and skips the network.
            val fileName = videoBean?.id ?: ""
            val videoFile = File(callDir, fileName)

            try {
                // applyCallShow runs inside this try, so an exception from its copy lands in the
                // catch below.
                if (videoFile.exists()) {
                    val absolutePath = videoFile.absolutePath
                    applyCallShow(absolutePath, videoBean!!)
                    return
                }
            } catch (e: Exception) {
                // The copy failed (for example, storage full); downloading it again would not help.
                ToastUtil.showShort("设置失败")
                return
            }

            // 展示加载弹窗
            LoadingUtils.showLoadingDialog(this, "设置中")
            // Both a finished download and a file the manager already has are applied the same
            // way; the loading dialog is closed in onFinish as well as in applyCallShow.
            DownLoadManager.download(
                requireActivity(),
                url = videoBean?.videoUrl ?: "",
                name = videoBean?.id ?: "",
                downloadDir = callDir,
                autoCloseActivity = false,
                object : DownLoadManager.DownloadCallback {
                    override fun onSuccess(filePath: String, fileUrl: String) {
                        applyCallShow(filePath, videoBean!!)
                    }

                    override fun onExists(filePath: String, fileUrl: String) {
                        applyCallShow(filePath, videoBean!!)
                    }

                    override fun onFinish(filePath: String, fileUrl: String) {
                        LoadingUtils.closeDialog()
                    }

                    override fun cancel() {
                    }
                })
        }
    }

    /**
     * Asks for storage permission and, on success, restarts the prepare step; on denial a dialog
     * decides between asking again and opening app settings.
     */
    private fun requestStoragePermission() {
        PermissionRequester.requestStoragePermission(this@SetCallShowActivity) { allGranted, _, deniedList ->
            if (allGranted) {
                // Once granted the video is applied, and CheckPermissionActivity asks for what the
                // call show needs to appear over calls.
                videoBean?.let { prepareCallShow(it) }
                // This starts right after prepareCallShow returns, which may still be downloading
                // in the background.
                startActivity(Intent(requireContext(), CheckPermissionActivity::class.java))
            } else {
                // Only the first denied permission decides which route the dialog's action takes.
                val firstDenied = deniedList[0]
                SettingsNavigator.showPermissionDialog(
                    requireActivity(),
                    2
                ) {
                    // No rationale after a denial means the user chose not to be asked again, so
                    // only the settings page can grant it; otherwise this method runs again and
                    // repeats the whole cycle.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            firstDenied
                        )
                    ) {
                        // 永久拒绝 => 引导到系统设置页
                        PermissionRequester.goToAppSettings(requireContext())
                    } else {
                        // 普通拒绝 => 再次申请
                        requestStoragePermission()
                    }
                }
            }
        }
    }

    /**
     * Copies with overwrite set to true, so each new choice replaces the previously applied file,
     * then saves the setting and closes the loading dialog.
     */
    private fun applyCallShow(path: String, bean: VideoBean) {
        val file = File(path)
        // Only a regular file is copied and saved; any other path leaves the setting as it was.
        if (file.isFile) {
            file.copyTo(
                FileUtil.getCallShowFile(),
                true
            )
            // The scan request names the source file, not the copy.
            val uri = Uri.fromFile(file)
            sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                )
            )
        } else {
            LoadingUtils.closeDialog()
            ToastUtil.showShort("设置失败")
            return
        }

        // The saved path points at the copy, so the setting does not depend on the downloaded or
        // intent file staying in place.
        val callShowBean = CallShowBean(
            FileUtil.getCallShowFile().absolutePath, bean, !isAudioAndVideo
        )
        // Each save replaces the JSON under "call_show", so only the latest call show is kept.
        val json = Gson().toJson(callShowBean)
        MMKVUtil.save(
            "call_show", json
        )
        LoadingUtils.closeDialog()
        ToastUtil.showShort("设置成功")
    }

    /**
     * Resets a tab to the unselected look: Oppo and Vivo have their own palettes, and every other
     * ROM gets a grey fill with a matching stroke. If shapeBuilder is null the safe-call chain
     * skips the shape and only the text colour changes.
     */
    private fun styleUnselectedTab(tab: ShapeTextView) {
        if (isOppoRom()) {
            tab.shapeBuilder?.setShapeSolidColor(parseColorOrDefault("#F1F1F1"))?.setShapeStrokeColor(
                parseColorOrDefault("#00000000")
            )?.setShapeStrokeWidth(
                0.dp
            )?.into(tab)
            tab.setTextColor(parseColorOrDefault("#000000"))
        } else if (isVivoRom()) {
            tab.shapeBuilder?.setShapeSolidColor(parseColorOrDefault("#F7F7F7"))?.setShapeStrokeColor(
                parseColorOrDefault("#00000000")
            )?.setShapeStrokeWidth(
                1.dp
            )?.into(tab)
            tab.setTextColor(parseColorOrDefault("#ABABAC"))
        } else {
            tab.shapeBuilder?.setShapeSolidColor(parseColorOrDefault("#F7F7F7"))?.setShapeStrokeColor(
                parseColorOrDefault("#F7F7F7")
            )?.setShapeStrokeWidth(
                0.dp
            )?.into(tab)
            tab.setTextColor(parseColorOrDefault("#ABABAC"))
        }
    }

    /**
     * Branches are checked in order, so a device that matches more than one ROM check gets the
     * first matching palette; unmatched ROMs fall back to the green style in the last branch.
     */
    private fun styleSelectedTab(tab: ShapeTextView) {
        if (isRedmiRom()) {
            tab.shapeBuilder?.setShapeSolidColor(parseColorOrDefault("#2666ECB4"))?.setShapeStrokeColor(
                parseColorOrDefault("#28C59B")
            )?.setShapeStrokeWidth(
                1.dp
            )?.into(tab)
            tab.setTextColor(parseColorOrDefault("#28C59B"))
        } else if (isSamsungRom()) {
            tab.shapeBuilder?.setShapeSolidColor(parseColorOrDefault("#1AEA30FF"))?.setShapeStrokeColor(
                parseColorOrDefault("#FFEA30FF")
            )?.setShapeStrokeWidth(
                1.dp
            )?.into(tab)
            tab.setTextColor(parseColorOrDefault("#FFEA30FF"))
        } else if (isLenovoRom()) {
            tab.shapeBuilder?.setShapeSolidColor(parseColorOrDefault("#2666ECB4"))?.setShapeStrokeColor(
                parseColorOrDefault("#00BE6F")
            )?.setShapeStrokeWidth(
                1.dp
            )?.into(tab)
            tab.setTextColor(parseColorOrDefault("#00BE6F"))
        } else if (isHonorRom()) {
            tab.shapeBuilder?.setShapeSolidColor(parseColorOrDefault("#2666ECB4"))?.setShapeStrokeColor(
                parseColorOrDefault("#72DA98")
            )?.setShapeStrokeWidth(
                1.dp
            )?.into(tab)
            tab.setTextColor(parseColorOrDefault("#00BE6F"))
        } else if (isRealmeRom()) {
            tab.shapeBuilder?.setShapeSolidColor(parseColorOrDefault("#2666ECB4"))?.setShapeStrokeColor(
                parseColorOrDefault("#72DA98")
            )?.setShapeStrokeWidth(
                1.dp
            )?.into(tab)
            tab.setTextColor(parseColorOrDefault("#00BE6F"))
        } else if (isOppoRom()) {
            tab.shapeBuilder?.setShapeSolidColor(parseColorOrDefault("#EAF5FF"))?.setShapeStrokeColor(
                parseColorOrDefault("#0061FF")
            )?.setShapeStrokeWidth(
                1.dp
            )?.into(tab)
            tab.setTextColor(parseColorOrDefault("#0061FF"))
        } else if (isVivoRom()) {
            tab.shapeBuilder?.setShapeSolidColor(parseColorOrDefault("#4DC8FFDE"))?.setShapeStrokeColor(
                parseColorOrDefault("#66E198")
            )?.setShapeStrokeWidth(
                1.dp
            )?.into(tab)
            tab.setTextColor(parseColorOrDefault("#333333"))
        } else if (isSonyRom()) {
            tab.shapeBuilder?.setShapeSolidColor(parseColorOrDefault("#21FA27FD"))?.setShapeStrokeColor(
                parseColorOrDefault("#FA27FD")
            )?.setShapeStrokeWidth(
                0.dp
            )?.into(tab)
            tab.setTextColor(parseColorOrDefault("#FA27FD"))
        } else if (isMotorolaRom()) {
            tab.shapeBuilder?.setShapeSolidColor(parseColorOrDefault("#D6FFFC"))?.setShapeStrokeColor(
                parseColorOrDefault("#0EF3E2")
            )?.setShapeStrokeWidth(
                1.dp
            )?.into(tab)
            tab.setTextColor(parseColorOrDefault("#333333"))
        } else {
            tab.shapeBuilder?.setShapeSolidColor(parseColorOrDefault("#EBFCF5"))?.setShapeStrokeColor(
                parseColorOrDefault("#72DA98")
            )?.setShapeStrokeWidth(
                1.dp
            )?.into(tab)
            tab.setTextColor(parseColorOrDefault("#ff70da97"))
        }
    }

    /**
     * Honor and Realme get a plain Dialog with NormalDialogStyle, sized by hand below; every other
     * ROM gets a BottomSheetDialog. A new dialog and binding are built on each call, and the tabs
     * start from the isAudioAndVideo value left by the previous choice.
     */
    private fun showBottomSheetDialog() {
        val bottomSheetDialog: Dialog = if (isHonorRom() || isRealmeRom()) {
            Dialog(requireContext(), com.jallenia.base.R.style.NormalDialogStyle)
        } else {
            BottomSheetDialog(requireContext())
        }
        val binding = SetIncomeCallVideoBottomSheetDialogBinding.inflate(layoutInflater)

        // Only the selected tab is styled here; the other keeps its layout appearance until the
        // user toggles.
        if (isAudioAndVideo) styleSelectedTab(binding.tvAudioAndVideo)
        else
            styleSelectedTab(binding.tvVideo)


        binding.tvAudioAndVideo.setOnClickListener {
            isAudioAndVideo = true
            styleSelectedTab(binding.tvAudioAndVideo)
            styleUnselectedTab(binding.tvVideo)
        }

        binding.tvVideo.setOnClickListener {
            isAudioAndVideo = false
            styleSelectedTab(binding.tvVideo)
            styleUnselectedTab(binding.tvAudioAndVideo)
        }

        // Confirm does not dismiss the sheet, so it stays open while the video is downloaded and
        // applied.
        binding.tvConfirm.setOnClickListener {
            // Set selected as call show
            videoBean?.let { bean -> setVideoAsCallShow(bean) }
        }

        // The close button is looked up by id on the root view instead of through the binding.
        ClickUtils.click(binding.root.findViewById(R.id.tvClose)) {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.setContentView(binding.root)

        // A plain Dialog does not stretch by default, so its window is set to full width and
        // content height.
        if (isHonorRom() || isRealmeRom()) {
            bottomSheetDialog.window?.apply {
                val params = attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes = params
            }
        } else {
            //防止底部有白色弹窗
            val bottomSheet =
                bottomSheetDialog.window?.findViewById<View>(com.jallenia.ad.R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundColor(Color.TRANSPARENT)

        }

        bottomSheetDialog.show()
    }

    /**
     * Reads the extras, sets up the toolbar and starts the looping preview; the path-over-URL rule
     * here matches the one in prepareCallShow.
     */
    override fun initView() {
        if (isSamsungRom() || isHonorRom()) {
            ImmersionBar.with(this).statusBarDarkFont(false).init()
        }

        val dataList = intent.getParcelableArrayListExtra<VideoBean>("data") ?: arrayListOf()
        videoPath = intent.getStringExtra("path") ?: ""
        LogUtil.d("jdoe", "视频路径：$videoPath")
        // Only the first bean in the list is used.
        if (dataList.isNotEmpty()) {
            videoBean = dataList[0]
        }

        mDataBinding.toolbar.tvTitle.text = ""
        mDataBinding.toolbar.ivBack.setImageDrawable(resources.getDrawable(com.jallenia.base.R.drawable.icon_back_white))
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }

        mDataBinding.videoView.setPlayerFactory(IjkPlayerFactory.create())
        // With no local path the preview streams from the bean's URL, which is null when the list
        // was empty.
        if (videoPath.isEmpty()) {
            mDataBinding.videoView.setUrl(videoBean?.videoUrl)
        } else {
            mDataBinding.videoView.setUrl(videoPath)
        }
        mDataBinding.videoView.setLooping(true)
        mDataBinding.videoView.start()

        // ProjectConfig decides whether the ad marker image is shown.
        if (ProjectConfig.config.isShowAd) {
            ViewUtils.visible(mDataBinding.ivAd)
        } else {
            ViewUtils.gone(mDataBinding.ivAd)
        }


        // The sheet opens only from the reward-over callback, so setting a call show always goes
        // through the ad.
        mDataBinding.tvSetCallShow.setOnClickListener {
            startRewardVideoAD(
                rewardOverCallback = {
                    //打开弹框
                    showBottomSheetDialog()
                }
            )
        }
    }

    override fun initDataObserver() {

    }

    /**
     * Closes any loading dialog left by a pending download and releases the player along with the
     * activity.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun onDestroy() {
        super.onDestroy()
        LoadingUtils.closeDialog()
        mDataBinding.videoView.release()
    }

    /**
     * The preview pauses and resumes together with the activity's pause and resume.
     */
    override fun onPause() {
        super.onPause()
        mDataBinding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mDataBinding.videoView.resume()
    }

    /**
     * The toolbar's status-bar view is returned as this screen's status bar.
     */
    override fun statusBarView(): View? {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_video_ringelves
    }
}
