/*
 * Shows the track now playing and its action buttons. State from the player flows one way: initVar
 * binds the player to the fragment-scoped PlayerViewModel, and initDataObserver watches its
 * playing item. Each item is written to history and copied into the activity-shared
 * VideoListViewModel as the current media, then its cover and text are drawn. The click handlers
 * for ringback, download and share only read that current media, so they do nothing useful until a
 * track has been observed. DeviceUtils style checks decide which lyrics panels and cover views
 * swap, how the disc is padded and the status bar font colour.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.obsadex.ringelves.db.daobase.AppDatabaseProvider
import com.obsadex.ringelves.db.table.RingHistoryEntity
import com.obsadex.ringelves.ui.home.viewmodel.RingtoneBean
import com.obsadex.ringelves.util.BlurTransformation
import com.obsadex.ringelves.util.ClickUtils
import com.obsadex.ringelves.util.SettingsNavigator
import com.obsadex.ringelves.util.RingtoneUtils
import com.obsadex.ringelves.util.ShareHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LogUtil
import com.csht.cruelmerings.R
import com.google.gson.Gson
import com.gyf.immersionbar.ktx.immersionBar
import kotlinx.coroutines.launch

class MusicFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentMusicBinding>() {

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; the
     * lazy getter calls requireActivity, so first use must come after the fragment is attached.
     */
    private val videoListViewModel: VideoListViewModel by lazy {
        ViewModelProvider(requireActivity()).get(VideoListViewModel::class.java)
    }

    /**
     * Fragment-scoped, unlike videoListViewModel; a new PlayerViewModel comes with each fragment
     * instance.
     */
    private val playerViewModel: PlayerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }


    companion object {
        fun create() = MusicFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_music

    override fun initView() {

        //Ringback tone setting
        view?.findViewById<ImageView?>(R.id.ivCrbt)?.let {
            // Looked up through the view rather than the binding, so a layout without ivCrbt
            // simply gets no listener; with no current media an empty id is passed on.
            ClickUtils.click(it) {
                SettingsNavigator.openRingtoneSetting(
                    requireActivity(), videoListViewModel.currentMedia()?.musicId ?: "",
                )
            }
        }

        // The icon is not changed here; it follows favoriteState, observed in initDataObserver.
        ClickUtils.click(mDataBinding.ivFavorite) {
            videoListViewModel.toggleFavorite()
        }

        // The download-ad badge is shown only when the project config enables ads.
        if (ProjectConfig.config.isShowAd) ViewUtils.visible(mDataBinding.ivDownloadAd)
        else ViewUtils.gone(mDataBinding.ivDownloadAd)


        //Download ringtones
        ClickUtils.click(mDataBinding.ivDownload) {
            // A click with no current media does nothing; the host activity must be an
            // AdBaseActivity, as the cast throws otherwise.
            val media = videoListViewModel.currentMedia()
            media?.let {
                (requireActivity() as AdBaseActivity<*, *>).let { act ->
                    RingtoneUtils.download(act, it)
                }
            }
        }

        //Share
        ClickUtils.click(mDataBinding.ivShare) {
            videoListViewModel.currentMedia()?.let {
                // duration and playCount become strings for RingtoneBean, and the MediaItem itself
                // is passed as the last argument.
                ShareHelper(requireContext()).share(
                    RingtoneBean(
                        it.musicId,
                        it.uri,
                        it.iconUri,
                        it.title,
                        it.artist,
                        it.duration.toString(),
                        it.playCount.toString(),
                        it.album,
                        false,
                        it
                    ), requireContext()
                )
            }
        }

        //Show playlist bottom sheet
        ClickUtils.click(mDataBinding.ivMore) {
            // A new sheet is built on each click and hosted by childFragmentManager, so it belongs
            // to this fragment rather than the activity.
            val playlistSheet = PlaylistBottomSheet()
            playlistSheet.show(childFragmentManager, PlaylistBottomSheet::class.java.simpleName)
        }

        //Switch from the first lyrics panel to the second
        ClickUtils.click(mDataBinding.clLyrics) {
            // In the listed styles the first panel gives way to the second; cover style also hides
            // the cover; any other style leaves both panels visible.
            ViewUtils.visible(mDataBinding.clLyrics2)
            if (DeviceUtils.isStyleL() || DeviceUtils.isStyleD() || DeviceUtils.isStyleJ() || DeviceUtils.isStyleC() || DeviceUtils.isBlurStyle() || DeviceUtils.isStyleA() || DeviceUtils.isStyleE()) ViewUtils.gone(
                mDataBinding.clLyrics
            )
            if (DeviceUtils.isCoverStyle()) {
                ViewUtils.gone(mDataBinding.clLyrics)
                ViewUtils.gone(mDataBinding.flCover)
            }
        }

        //Switch from the second lyrics panel back to the first
        ClickUtils.click(mDataBinding.clLyrics2) {
            // Mirrors the clLyrics handler, restoring whatever that handler hid for the same
            // style.
            ViewUtils.gone(mDataBinding.clLyrics2)
            if (DeviceUtils.isStyleL() || DeviceUtils.isStyleD() || DeviceUtils.isStyleJ() || DeviceUtils.isStyleC() || DeviceUtils.isBlurStyle() || DeviceUtils.isStyleA() || DeviceUtils.isStyleE()) ViewUtils.visible(
                mDataBinding.clLyrics
            )
            if (DeviceUtils.isCoverStyle()) {
                ViewUtils.visible(mDataBinding.clLyrics)
                ViewUtils.visible(mDataBinding.flCover)
            }
        }

        //Switch from the second lyrics panel back to the first
        ClickUtils.click(mDataBinding.tvLyrics2) {
            // Same as the clLyrics2 handler, so tapping the text inside the second panel also
            // closes it.
            ViewUtils.gone(mDataBinding.clLyrics2)
            if (DeviceUtils.isStyleL() || DeviceUtils.isStyleD() || DeviceUtils.isStyleJ() || DeviceUtils.isStyleC() || DeviceUtils.isBlurStyle() || DeviceUtils.isStyleA() || DeviceUtils.isStyleE()) ViewUtils.visible(
                mDataBinding.clLyrics
            )
            if (DeviceUtils.isCoverStyle()) {
                ViewUtils.visible(mDataBinding.clLyrics)
                ViewUtils.visible(mDataBinding.flCover)
            }
        }

        // Checks run in order, so a device matching several styles takes the first branch; the
        // ratio is the share of the cover width taken up by the disc padding.
        if (DeviceUtils.isStyleL()) {
            animateCover(0.33)
        } else if (DeviceUtils.isStyleJ()) {
            animateCover(0.17)
            //Toggle both lyrics panels
            ClickUtils.click(mDataBinding.ll100) {
                // Each panel flips on its own current visibility; as the lyrics handlers keep them
                // opposite, one tap swaps which panel shows.
                if (mDataBinding.clLyrics2.isVisible) ViewUtils.gone(mDataBinding.clLyrics2) else ViewUtils.visible(
                    mDataBinding.clLyrics2
                )
                if (mDataBinding.clLyrics.isVisible) ViewUtils.gone(mDataBinding.clLyrics) else ViewUtils.visible(
                    mDataBinding.clLyrics
                )
            }
        } else if (DeviceUtils.isCoverStyle()) {
            // In cover style ll100 only opens the second panel; closing it goes through the
            // clLyrics2 or tvLyrics2 handlers.
            ClickUtils.click(mDataBinding.ll100) {
                ViewUtils.visible(mDataBinding.clLyrics2)
                ViewUtils.gone(mDataBinding.flCover)
                ViewUtils.gone(mDataBinding.clLyrics)
            }
        } else if (DeviceUtils.isBlurStyle()) {
            animateCover(0.35)
        }

    }

    /**
     * The disc stays hidden for one second so flCover has been laid out and has a width. Padding
     * is width × ratio / 2 per side, so with a 600 px cover and ratio 0.33 each side gets 99 px
     * and the disc draws in the middle 402 px.
     */
    private fun animateCover(ratio: Double) {
        mDataBinding.ivDisc.isVisible = false
        Handler(Looper.getMainLooper()).postDelayed({
            // The delayed start may come after the page has gone.
            if (!isAdded) return@postDelayed
            val padding = (mDataBinding.flCover.width * ratio / 2).toInt()
            mDataBinding.ivDisc.setPadding(padding, padding, padding, padding)
            val anim = AnimationUtils.loadAnimation(
                requireContext(), R.anim.rotate_anim
            )
            mDataBinding.ivDisc.startAnimation(anim)
            mDataBinding.ivDisc.isVisible = true
        }, 1000)
    }

    private fun saveHistory(musicItem: MediaItem) {
        // Items without a musicId are not stored.
        if (musicItem.musicId.isEmpty()) return
        // The coroutine is cancelled with the fragment's lifecycle; the whole table is read back
        // only to log it.
        lifecycleScope.launch {
            val historyEntity = RingHistoryEntity(
                musicItem.musicId,
                musicItem.title,
                musicItem.artist,
                musicItem.album,
                musicItem.uri,
                musicItem.iconUri,
                musicItem.duration,
                musicItem.playCount
            )
            val dao = AppDatabaseProvider.getDatabase().ringHistoryDao()
            dao.insert(historyEntity)
            val query = dao.queryAll()
            LogUtil.d("jdoe", "保存的历史记录：" + Gson().toJson(query))
        }
    }

    /**
     * Runs on every resume. Style D gets a dark status bar font, J, C and blur get a light one,
     * and the rest keep the default, each padded for titleBar.
     */
    override fun onResume() {
        super.onResume()
        if (DeviceUtils.isStyleD()) immersionBar {
            statusBarDarkFont(true)
                .titleBar(mDataBinding.titleBar)
        } else if (DeviceUtils.isStyleJ() || DeviceUtils.isStyleC() || DeviceUtils.isBlurStyle()) immersionBar {
            statusBarDarkFont(false)
                .titleBar(mDataBinding.titleBar)
        } else immersionBar {
            titleBar(mDataBinding.titleBar)
        }
        // Styles I, C and E never spin the disc; otherwise an attached animation is restarted, or
        // a new rotation is started if none is attached.
        if (DeviceUtils.isStyleI() || DeviceUtils.isStyleC() || DeviceUtils.isStyleE()) {
            // DO NOTHING
        } else if (mDataBinding.ivDisc.animation == null) {
            mDataBinding.ivDisc.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(), R.anim.rotate_anim
                )
            )
        } else {
            mDataBinding.ivDisc.animation.start()
        }
    }

    override fun initVar() {
        super.initVar()
        // Binds the player to the fragment-scoped playerViewModel that initDataObserver observes.
        bindPlayer(requireContext(), playerViewModel)
    }

    override fun initDataObserver() {
        // Observed with the fragment as owner, not its view lifecycle. A null item skips the
        // history and view-model updates, but still clears the texts and loads an empty model, so
        // the disc shows the app logo.
        playerViewModel.getPlayingMusicItem().observe(this) {
            if (it != null) {
                saveHistory(it)
                LogUtil.d("jdoe", "当前播放的音乐:${Gson().toJson(it)}")
                // refreshFavorite is called only after the music id and current media have both
                // been updated.
                videoListViewModel.setMusicId(it.musicId)
                videoListViewModel.setCurrentMedia(it)
                videoListViewModel.refreshFavorite()
            }
            Glide.with(requireContext()).load(it?.iconUri ?: "").error(R.drawable.icon_app_logo)
                .into(mDataBinding.ivDisc)
            Glide.with(requireContext()).load(it?.iconUri ?: "").into(mDataBinding.ivCover)
            Glide.with(requireContext()).load(it?.iconUri ?: "").into(mDataBinding.ivCover2)


            mDataBinding.tvArtist.text = it?.artist ?: ""
            mDataBinding.tvTitle.text = it?.title ?: ""
            mDataBinding.tvAlbum.text = it?.album ?: ""

            mDataBinding.tvArtist2.text = it?.artist ?: ""
            mDataBinding.tvTitle2.text = it?.title ?: ""
            mDataBinding.tvLyrics2.text = it?.album ?: ""

            // Cover style merges album and title, so album "Hits" with title "Song" shows
            // "Hits(Song)" and an empty title shows just "Hits"; the separate album line is
            // hidden.
            if (DeviceUtils.isCoverStyle()) {
                val suffix = it?.title ?: ""
                mDataBinding.tvTitle.text = (it?.album ?: "") + if (suffix.isNotEmpty()) "($suffix)" else ""
                mDataBinding.tvAlbum.isVisible = false

                mDataBinding.tvTitle2.text = (it?.album ?: "") + if (suffix.isNotEmpty()) "($suffix)" else ""
                mDataBinding.tvLyrics2.text = it?.album ?: ""
            }

            // Only the blur style paints a blurred copy of the cover as the page background; when
            // the load fails, onResourceReady is not called and the background stays unchanged.
            if (DeviceUtils.isBlurStyle()) {
                Glide.with(requireContext()).load(it?.iconUri).error(R.drawable.icon_app_logo)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(requireContext(), 150, 1))).into(object :
                        SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?,
                        ) {
                            // Safe-called because the view may be gone when Glide delivers the
                            // image.
                            this@MusicFragment.view?.findViewById<View?>(R.id.llMusicBg)?.background =
                                resource
                        }
                    })
            }
        }
        // The only place the favorite icon is set, so toggles and track changes both show up
        // through this state.
        videoListViewModel.favoriteState().observe(this) { fav ->
            mDataBinding.ivFavorite.setImageResource(if (fav) R.drawable.icon_favorite else R.drawable.icon_favorite_default)
        }
    }

    override fun lazyLoadData() {
    }
}
