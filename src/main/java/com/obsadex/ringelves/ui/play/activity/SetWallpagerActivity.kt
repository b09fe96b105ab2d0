/*
 * Shows the videos passed in the intent through a TikTokVideoFragment and lets the user set the
 * first one as a live wallpaper. A button click runs a reward video ad, then asks for storage
 * permission. Once permission is granted, it takes the video file from VideoCacheManager or
 * downloads it, has the view model save it, and opens the system live-wallpaper chooser aimed at
 * VideoWallpaperService. The loading dialog opens only after permission is granted and is closed
 * in every download callback and in the save callback. onWallpaperSettingsEvent is an EventBus
 * subscriber on the main thread that forwards the event's payload to SettingsNavigator.
 */
package com.obsadex.ringelves.ui.play.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.WallpaperManager
import android.content.ComponentName
import android.os.Build
import android.os.Handler
import android.view.View
import androidx.core.app.ActivityCompat
import com.obsadex.ringelves.repository.bean.VideoBean
import com.obsadex.ringelves.service.VideoWallpaperService
import com.obsadex.ringelves.ui.video.VideoCacheManager
import com.obsadex.ringelves.ui.video.WallpaperSettingsEvent
import com.obsadex.ringelves.util.AppDirs
import com.obsadex.ringelves.util.DownLoadManager
import com.obsadex.ringelves.util.PermissionRequester
import com.obsadex.ringelves.util.SettingsNavigator
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.Utils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivitySetWallpagerBinding
import unnamed.TikTokVideoFragment
import unnamed.ViewUtils
import unnamed.WallpaperViewModel

class SetWallpagerActivity : AdBaseActivity<WallpaperViewModel, ActivitySetWallpagerBinding>() {

    private lateinit var videoFragment: TikTokVideoFragment

    /**
     * Stays null when the intent list is empty; initView sets it only to the list's first item,
     * and nothing shown changes it afterwards.
     */
    private var selectedVideo: VideoBean? = null

    override fun regEvent(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_wallpager
    }

    override fun statusBarView(): View? {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = ""
        mDataBinding.toolbar.ivBack.setImageDrawable(resources.getDrawable(com.jallenia.base.R.drawable.icon_back_white))
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        // A missing "data" extra becomes an empty list, so the fragment is still added but
        // selectedVideo stays null and the button does nothing.
        val list: ArrayList<VideoBean> =
            intent.getParcelableArrayListExtra("data") ?: arrayListOf()
        // The fragment gets its own ArrayList copy of the list, so later changes to one list do
        // not show up in the other.
        videoFragment =
            TikTokVideoFragment.newInstance(0, ArrayList(list), false)
        // commitNow runs the transaction synchronously, so the fragment is attached before the
        // rest of initView runs, and the transaction is not rejected if state has already been
        // saved.
        supportFragmentManager.beginTransaction()
            .add(com.jallenia.ad.R.id.container, videoFragment)
            .commitNowAllowingStateLoss()
        if (list.isNotEmpty()) selectedVideo = list[0]
        // The ad badge on the button follows the global ad switch, so the badge shows exactly when
        // a reward ad may play first.
        if (ProjectConfig.config.isShowAd) {
            ViewUtils.visible(
                mDataBinding.ivAd
            )
        } else {
            ViewUtils.gone(
                mDataBinding.ivAd
            )
        }
        mDataBinding.btnSetWallpaper.setOnClickListener {
            // With no selected video the click is ignored. Download starts once the
            // reward video ends, or at once when no ad shows.
            selectedVideo?.let { bean ->
                startRewardVideoAD(rewardOverCallback = {
                    checkPermissionAndDownload(bean)
                })
            }
        }

    }

    override fun initDataObserver() {

    }

    /**
     * On Lollipop and later the normal back handling runs. Below that, the activity finishes after
     * a 500 ms delay with a fade in and out.
     */
    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.onBackPressed()
        } else {
            Handler().postDelayed({
                finish()
                overridePendingTransition(
                    com.jallenia.ad.R.anim.abc_fade_in,
                    com.jallenia.ad.R.anim.abc_fade_out
                )
            }, 500)
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * When every permission is granted, the file path comes from the cache if the URL is cached,
     * or else from a download. Both paths end in setLiveWallpaper. A denial only shows a toast
     * when no rationale would be shown, as after "don't ask again". Otherwise it ends silently.
     */
    private fun checkPermissionAndDownload(bean: VideoBean) {
        PermissionRequester.requestStoragePermission(this@SetWallpagerActivity) { isAllGranted, _, deniedList ->
            if (isAllGranted) {
                LoadingUtils.showLoadingDialog(requireActivity())
                if (VideoCacheManager.getInstance(Utils.getApp()).isCached(bean.videoUrl)) {
                    val file = VideoCacheManager.getInstance(Utils.getApp()).getCachePath(bean.videoUrl)
                    setLiveWallpaper(bean, file)
                } else {
                    // The file is named from the bean id, so id 42 gives "live_wallpaper_42" in
                    // the app download directory.
                    DownLoadManager.download(
                        this@SetWallpagerActivity,
                        bean.videoUrl ?: "",
                        "live_wallpaper_${bean.id}",
                        AppDirs.getDownloadDir().absolutePath,
                        true,
                        object : DownLoadManager.DownloadCallback {
                            // onSuccess and onExists both apply the wallpaper in the same way.
                            override fun onSuccess(filePath: String, fileUrl: String) {
                                LoadingUtils.closeDialog()
                                setLiveWallpaper(bean, filePath)
                            }

                            override fun onExists(filePath: String, fileUrl: String) {
                                LoadingUtils.closeDialog()
                                setLiveWallpaper(bean, filePath)
                            }

                            // A failure or a cancel only closes the dialog: no wallpaper is set
                            // and no message is shown.
                            override fun onFailed(filePath: String, fileUrl: String) {
                                LoadingUtils.closeDialog()
                            }

                            override fun cancel() {
                                LoadingUtils.closeDialog()
                            }
                        })
                }
            }
            if (!isAllGranted && !ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ToastUtil.showLong("未开启该应用存储权限，无法设置壁纸")
            }
        }
    }

    /**
     * Both the cached path and the downloaded path end here. The save callback closes the dialog,
     * clears the current wallpaper, and starts the chooser with VideoWallpaperService preselected
     * as the component.
     */
    @SuppressLint("MissingPermission")
    private fun setLiveWallpaper(bean: VideoBean, path: String) {
        mViewModel.saveWallpaper(bean, path) {
            LoadingUtils.closeDialog()
            // runCatching swallows any error from clear(), so the chooser still opens even if
            // clearing fails.
            runCatching {
                WallpaperManager.getInstance(Utils.getApp()).clear()
            }
            val intent = android.content.Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(requireContext(), VideoWallpaperService::class.java)
            )
            requireContext().startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWallpaperSettingsEvent(event: WallpaperSettingsEvent) {
        SettingsNavigator.navigateToSettings(requireActivity(), 2, event.payload())
    }

}
