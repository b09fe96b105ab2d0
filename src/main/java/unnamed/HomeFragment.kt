/*
 * Builds a home screen with a horizontal list of recommended items, a tab strip whose pages each
 * show one category, a playing bar container, and shortcut buttons to tool screens that change
 * with the build style. lazyLoadData asks the view model for the recommend and category lists. The
 * observers set in initDataObserver then fill the adapter and rebuild the pager. Tapping a
 * recommended row turns the whole recommend list into a playlist, hands it to the player view
 * model and opens the play screen. initVar binds the player and starts a chain of startup
 * resolvers, and event bus handlers toggle the red icon and can restart that chain.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obsadex.ringelves.event.AddAdStartFeed
import com.obsadex.ringelves.event.RemoveAdStartFeed
import com.obsadex.ringelves.repository.bean.RingGetRingCategoryColBean
import com.obsadex.ringelves.repository.bean.RingRecommendItemBean
import com.obsadex.ringelves.ui.home.viewmodel.HomeViewModel
import com.obsadex.ringelves.ui.home.viewmodel.RecommendBean
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import com.obsadex.ringelves.ui.search.SearchActivity
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.AdBaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.sign_utils.bean.SignBack
import com.jallenia.tools.activity.BMILibActivity
import com.jallenia.tools.activity.BirthdayLibActivity
import com.jallenia.tools.activity.ChineseTraditionColorActivity
import com.jallenia.tools.activity.CurrencyLibActivity
import com.jallenia.tools.activity.DurationCalculationActivity
import com.jallenia.tools.activity.FestivalAndSolarTermActivity
import com.jallenia.tools.activity.MonetaryUnitActivity
import com.jallenia.tools.activity.TodayEatWhatActivity
import com.jallenia.tools.activity.UnitConvertActivity
import com.jallenia.tools.activity.WebUtilLibActivity
import com.jallenia.tools.activity.ZipCodeActivity
import com.jallenia.tools.activity.ZodiacQueryActivity
import com.csht.cruelmerings.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import snow.player.playlist.Playlist
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页
 */
class HomeFragment : AdBaseLazyFragment<HomeViewModel, FragmentHomeBinding>() {

    companion object {
        /**
         * 简单工厂
         */
        fun create(): HomeFragment {
            return HomeFragment()
        }
    }

    /** 适配器 */
    private var adapter: CategoryAdapter? = null

    /**
     * Created lazily on first use and scoped to this fragment through ViewModelProvider(this), so
     * it lives as long as the fragment does.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this)[PlayerViewModel::class.java]
    }

    /**
     * Kept so the previous mediator can be detached when a new category list rebuilds the pager.
     * It is null until the first call to setupViewPager.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Null until initResolveChain runs from initVar. onSignBackEvent relies on that null check
     * before it restarts the chain.
     */
    private var resolveChain: ResolveChain? = null

    /** 更新适配器列表 */
    private fun updateAdapterList(list: List<RecommendBean>?) {
        // Before initView creates the adapter this call does nothing. A null list is passed on to
        // setList unchanged.
        adapter?.setList(list)
    }

    /** 设置ViewPager */
    private fun setupViewPager(list: List<RingGetRingCategoryColBean>) {

        // Dividers go on the tab strip's first child only when that child is a LinearLayout. Any
        // exception here is logged, and the pager is still built below.
        if (DeviceUtils.isFestivalStyle()) {
            //添加项目间分割线
            try {
                val childAt = mDataBinding.tabLayout.getChildAt(0)
                if (childAt is LinearLayout) {
                    childAt.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    childAt.dividerDrawable =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.divider_vertical_cruelbeautifulrings
                        )
                }
            } catch (e: Exception) {
                LogUtil.e("间距设置失败")
            }

        }
        // The old mediator is detached and the adapter cleared first. Each new category list then
        // replaces the tabs and pages instead of attaching a second mediator to the same
        // TabLayout.
        tabLayoutMediator?.detach()
        mDataBinding.viewPager.adapter = null

        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                // Pages are built from the list captured by this call, so positions match
                // getItemCount. A null category id is passed as an empty string.
                return HomeTabFragment.newInstance(list[position].id ?: "", true)
            }

            override fun getItemCount(): Int {
                return list.size
            }
        }

        // The mediator calls configureTab for each position once it is attached. Attaching only
        // works after the pager's adapter is set above.
        tabLayoutMediator = TabLayoutMediator(
            mDataBinding.tabLayout, mDataBinding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            configureTab(list, tab, position)
        }
        tabLayoutMediator?.attach()
    }

    /** 配置Tab */
    private fun configureTab(
        list: List<RingGetRingCategoryColBean>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // A category with a null name shows as an empty tab.
        tab.text = list[position].name ?: ""
    }

    /** 根据当前播放项显示或隐藏容器 */
    private fun updatePlayingBar(mediaItem: MediaItem?) {
        // With no current item the container is hidden, so the playing bar fragment placed in it
        // is only visible while something is loaded.
        if (mediaItem == null) {
            ViewUtils.gone(mDataBinding.fragmentContainer)
        } else {
            ViewUtils.visible(mDataBinding.fragmentContainer)
        }
    }

    private fun initResolveChain() {
        // Resolvers are added after EndResolver in this order. With neither flag set, the chain
        // gets StartupResolver, SignResolver, then AgreementResolver. With the one-step sign flag
        // set and the agreement not yet shown, it gets StartupResolver, AgreementResolver, then a
        // second StartupResolver.
        resolveChain = ResolveChain(EndResolver())
        // 检查是否一键签到
        val isOneSign = MMKVUtil.get("isOneSign_KEY", false)
        //检查是否已展示协议
        val hasShowAgreement: Boolean = MMKVUtil.get("has_show_agreement", false)
        resolveChain!!.addResolver(StartupResolver())
        // 未一键签到时添加签到处理
        if (!(DeviceHelper.isSignHidden() || isOneSign)) {
            // The sign resolver is added only when signing is not hidden by DeviceHelper and has
            // not been done in one step. It receives the red icon view.
            resolveChain!!.addResolver(SignResolver(mDataBinding.ivRed))
        }
        //未展示协议时添加协议处理
        if (!hasShowAgreement) {
            resolveChain!!.addResolver(AgreementResolver())
            if (isOneSign) {
                resolveChain!!
                    .addResolver(StartupResolver())
            }
        }
        // The host activity must be an AdBaseActivity, or this cast throws.
        resolveChain!!.start(requireActivity() as AdBaseActivity<*, *>)
    }

    override fun getLayoutId() = R.layout.fragment_home
    override fun initView() {

        // 状态栏样式
        if (DeviceUtils.isDarkStatusBarStyle() || DeviceUtils.isZodiacStyle()) {
            // Dark and zodiac styles use dark status bar text. The other styles get a transparent
            // bar with light text, with the statusBar view reserving its height.
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        } else {
            ImmersionBar.with(this)
                .transparentStatusBar().statusBarDarkFont(false)
                .statusBarView(mDataBinding.statusBar)
                .init()
        }

        // The transparent divider only adds a gap between horizontal items: 16dp for the wide
        // divider style, otherwise 10dp.
        val content = mDataBinding.recyclerView
        // 设置适配器
        adapter = CategoryAdapter()
        // 设置布局管理器
        content.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL, false
        )
        // 设置分隔线装饰
        content.addItemDecoration(
            com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder(requireContext())
                .color(Color.TRANSPARENT)
                .size(
                    if (DeviceUtils.isWideDividerStyle())
                        16.dp
                    else 10.dp
                )
                .build() // 构建分隔线
        )
        // 设置适配器到RecyclerView
        content.adapter = adapter
        // 设置点击事件
        mDataBinding.searchBar.setOnClickListener { onSearchClick(it) }
        // Taps are forwarded with the adapter position, which onItemClick uses both to find the
        // playlist start and to read the music id.
        adapter?.run {
            // 设置点击监听器
            setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
        }
        // Only the first matching style branch runs. Views are looked up in the fragment's view,
        // and when an id is missing from the layout the safe call skips it, leaving that button
        // without a listener.
        if (DeviceUtils.isZipCodeStyle()) {

            view?.findViewById<ImageView>(R.id.ivMainYbcx)?.clickEnable {
                ZipCodeActivity.startActivity(requireContext(), R.layout.activity_zip_code, true)
            }
            view?.findViewById<ImageView>(R.id.ivMainSrmmjd)?.clickEnable {
                BirthdayLibActivity.startActivity(
                    requireContext(),
                    null
                )
            }
        } else if (DeviceUtils.isBmiStyle()) {

            view?.findViewById<View>(R.id.llBmi)?.clickEnable {
                BMILibActivity.startActivity(
                    requireContext(),
                    null,
                    0
                )
            }
            view?.findViewById<View>(R.id.llJtcs)?.clickEnable {
                TodayEatWhatActivity.startActivity(requireContext(), null)
            }

        } else if (DeviceUtils.isFestivalStyle()) {

            view?.findViewById<View>(R.id.but_festivals)?.clickEnable {
                FestivalAndSolarTermActivity.startActivity(requireContext(), true, null)
            }
            //时间计算器
            view?.findViewById<View>(R.id.but_duration)?.clickEnable {
                DurationCalculationActivity.startActivity(requireContext(), null)
            }
            //汇率计算
            view?.findViewById<View>(R.id.but_rate)?.clickEnable {
                CurrencyLibActivity.startActivity(
                    requireContext(),
                    null
                )
            }
        } else if (DeviceUtils.isZodiacStyle()) {

            //生肖查询
            view?.findViewById<View>(R.id.fl_home_sxcx)?.clickEnable {
                ZodiacQueryActivity.startActivity(requireContext(), null)
            }
            //货币单位
            view?.findViewById<View>(R.id.fl_home_dxxzh)?.clickEnable {
                MonetaryUnitActivity.startActivity(
                    requireContext(),
                    null,
                    0
                )
            }

        } else if (DeviceUtils.isBirthdayBookStyle()) {

            view?.findViewById<View>(R.id.ll_birth_book)?.clickEnable {
                BirthdayLibActivity.startActivity(
                    requireContext(),
                    null
                )
            }

            view?.findViewById<View>(R.id.tv_time_change)?.clickEnable {
                UnitConvertActivity.startActivity(
                    requireContext(),
                    "时间转换",
                    null,
                    true
                )
            }

            view?.findViewById<View>(R.id.tv_length_change)?.clickEnable {
                UnitConvertActivity.startActivity(
                    requireContext(),
                    "长度转换",
                    null,
                    true
                )
            }
        } else if (DeviceUtils.isTraditionColorStyle()) {

            view?.findViewById<View>(R.id.tv_tradition_color)?.clickEnable {
                ChineseTraditionColorActivity.startActivity(requireContext(), null)
            }

            view?.findViewById<View>(R.id.tv_air_rank)?.clickEnable {
                WebUtilLibActivity.startActivity(requireActivity(), 1, null, true)
            }

        }

        // The playing bar fragment is put into the container whose visibility updatePlayingBar
        // controls.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, PlayingBarFragment())
            .commit()

    }

    /**
     * The player is bound before the ad chain starts, and this is the first access of
     * playerViewModel.
     */
    override fun initVar() {
        super.initVar()
        // 绑定播放器
        bindPlayer(requireContext(), playerViewModel)
        // 初始化广告管理
        initResolveChain()
    }

    override fun initDataObserver() {
        // Each new recommend list replaces the adapter's contents completely.
        mViewModel.recommendList().observe(this) {
            updateAdapterList(it)
        }
        mViewModel.categoryList().observe(this) {
            // Each category emission rebuilds the tabs and pages from scratch.
            setupViewPager(it)
        }
        // A null playing item hides the bar, and any other value shows it.
        playerViewModel.getPlayingMusicItem().observe(this) {
            updatePlayingBar(it)
        }

    }


    override fun regEvent() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // The flag lives in the shared ProjectConfig, so it affects more than this screen. The red
        // icon is hidden here as well.
        ProjectConfig.removeAdFeed = true
        ViewUtils.gone(mDataBinding.ivRed)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignBackEvent(event: SignBack) {
        // Only the second callback of the interstitial call restarts the chain. The other two
        // callbacks do nothing.
        if (resolveChain != null) {
            // The chain is restarted only after initResolveChain has built it in initVar.
            adStartInterstitial({}, {
                resolveChain!!.start(requireActivity() as AdBaseActivity<*, *>)
            }, {})
        }
    }

    /**
     * AddAdStartFeed reverses RemoveAdStartFeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        ViewUtils.visible(mDataBinding.ivRed)
    }

    /** 搜索点击 */
    private fun onSearchClick(view: View) {
        SearchActivity.startActivity(requireContext())
    }

    /** 项目点击 */
    private fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val playlistBuilder = Playlist.Builder()
        // Only entries whose data is a RingRecommendItemBean become media items, and all other
        // rows are skipped. Null text fields become empty strings, and a duration or play count
        // that cannot be parsed becomes 0.
        for (datum in mViewModel.recommendList().value ?: emptyList<RecommendBean>()) {
            val recommendItemBean: RingRecommendItemBean? = datum.data as? RingRecommendItemBean
            recommendItemBean?.run {
                playlistBuilder.append(
                    MediaItem.Builder()
                        .setMusicId(id ?: "")
                        .setTitle(title ?: "")
                        .setArtist(singer ?: "")
                        .setAlbum(aword ?: "")
                        .setDuration(duration?.toIntOrNull() ?: 0)
                        .autoDuration()
                        .setPlayCount((listencount?.toIntOrNull() ?: 0))
                        .setUri(audiourl ?: "")
                        .setIconUri(imgurl ?: "")
                        .build()
                )
            }
        }
        val playlist = playlistBuilder.build()
        // The playlist starts at the clicked row, counted among the ring entries only.
        val start = (mViewModel.recommendList().value ?: emptyList<RecommendBean>()).take(position).count { it.data is RingRecommendItemBean }
        // For example, with the rows [ring, header, ring, ring] and a tap at position 3, take(3)
        // keeps two ring rows, so playback starts at playlist index 2. That is the tapped ring
        // within a playlist of three items.
        playerViewModel.setPlaylist(playlist, start, true)
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        // The id is read from the adapter's own data at the tapped position. It is empty when that
        // row is not a ring item.
        val musicId = (adapter?.data?.getOrNull(position)?.data as? RingRecommendItemBean)?.id ?: ""
        LogUtil.d("dev", "musicId:$musicId")
        intent.putExtra("ID", musicId)
        startActivity(intent)
    }

    /**
     * 懒加载当前的页面的时候会调用
     */
    override fun lazyLoadData() {
        // Both requests are fired together. Their results reach the screen through the observers
        // registered in initDataObserver.
        mViewModel.requestRecommendList()
        mViewModel.requestCategoryList()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only forwards to the base class and adds no handling of its own.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // The red packet is bound again on every resume, using the same red icon that the event
        // handlers show and hide.
        RedPacketHelper.bindRedPacket(requireActivity() as AdBaseActivity<*, *>, mDataBinding.ivRed)
    }
}
