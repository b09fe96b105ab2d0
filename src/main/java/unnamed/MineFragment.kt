/*
 * Builds the user's "mine" page: a header with avatar, name, login state and counts, a pager of
 * two ring lists, tool shortcuts that differ by theme, and a feed ad slot. initView sets up the
 * status bar, the player view model, the tab and page lists and the click handlers, then adds each
 * theme's child fragment and shortcuts. initDataObserver binds the view model's LiveData to the
 * count text views. onResume refreshes login text and the avatar, then asks the view model to
 * reload, and the results return through those observers. Two EventBus events switch the feed ad
 * on or off through a shared ProjectConfig flag.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obsadex.ringelves.event.AddAdStartFeed
import com.obsadex.ringelves.event.RemoveAdStartFeed
import com.obsadex.ringelves.repository.bean.CenterInfoBean
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import com.obsadex.ringelves.ui.mine.activity.DownloadRingActivity
import com.obsadex.ringelves.ui.mine.activity.FavoriteActivity
import com.obsadex.ringelves.ui.mine.activity.NewLoanActivity
import com.obsadex.ringelves.ui.mine.activity.PersonActivity
import com.obsadex.ringelves.ui.mine.activity.RecentlyRingActivity
import com.obsadex.ringelves.ui.mine.activity.SetActivity
import com.obsadex.ringelves.ui.mine.activity.VipActivity
import com.bumptech.glide.Glide
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.config.ProjectConfig
import com.jallenia.tools.activity.AreaConversionActivity
import com.jallenia.tools.activity.BMILibActivity
import com.jallenia.tools.activity.ChineseTraditionColorActivity
import com.jallenia.tools.activity.CurrencyLibActivity
import com.jallenia.tools.activity.DeviceDetailsActivity
import com.jallenia.tools.activity.DurationCalculationActivity
import com.jallenia.tools.activity.FraudGuideActivity
import com.jallenia.tools.activity.GregorianToDataActivity
import com.jallenia.tools.activity.IpActivity
import com.jallenia.tools.activity.JokeActivity
import com.jallenia.tools.activity.MonetaryUnitActivity
import com.jallenia.tools.activity.PasswordGenerationActivity
import com.jallenia.tools.activity.PhysicsFormulaQueryActivity
import com.jallenia.tools.activity.RandomNumberActivity
import com.jallenia.tools.activity.TodayGasPriceLibActivity
import com.jallenia.tools.activity.TranslateLibActivity
import com.jallenia.tools.activity.UnitConvertActivity
import com.jallenia.tools.activity.VolumeConversionActivity
import com.jallenia.tools.activity.WebUtilLibActivity
import com.jallenia.tools.activity.WeightConversionActivity
import com.jallenia.tools.fragment.HistoryTodayFragment
import com.jallenia.tools.fragment.ThemeFiveCountdownFragment
import com.jallenia.tools.fragment.ThemeOneCountdownFragment
import com.jallenia.tools.fragment.ThemeSixCountdownFragment
import com.jallenia.tools.fragment.ThemeThreeCountdownFragment
import com.jallenia.tools.fragment.ThemeTwoCountdownFragment
import com.jallenia.tools.model.CheckEnum
import com.csht.cruelmerings.R
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的页面
 */
class MineFragment : BaseLazyFragment<MineViewModel, FragmentMineBinding>() {

    /**
     * Created in initView with this fragment as owner, not the activity. initDataObserver reads
     * it, so observers must be set up after initView, or the lateinit access throws.
     */
    private lateinit var playerViewModel: PlayerViewModel
    /**
     * Built again in each initView, after the fragments list is filled, because getItemCount reads
     * fragments.size.
     */
    private lateinit var pagerAdapter: RingPagerAdapter

    /**
     * 0：我的铃声，1：本地铃声
     */
    private var selectedPage = 0
    /**
     * Holds the pager pages in tab order. Index 0 is MyRingBillFragment and index 1 is
     * RingBillFragment (the local rings), and this order must match tabViews and selectedPage.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * The tab text views in the same order as fragments. Index i here selects pager item i through
     * selectTab, and onPageSelected styles the entry whose index equals the new position.
     */
    private val tabViews = mutableListOf<TextView>()

    companion object {
        
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so they stop when the view is destroyed and a
     * rebuilt view does not stack duplicate observers. The player observer ignores the item it
     * gets; any change only schedules a ring count reload.
     */
    override fun initDataObserver() {
        mViewModel.ringCountLiveData().observe(viewLifecycleOwner) { showMyRingCount(it) }
        playerViewModel.getPlayingMusicItem().observe(viewLifecycleOwner) { onPlayerChanged(it) }
        // The collect count shown is the sum of the ring and video collect counts, worked out in
        // updateCollectCounts.
        mViewModel.centerInfoLiveData().observe(viewLifecycleOwner) { updateCollectCounts(it) }
        mViewModel.videoCountLiveData().observe(viewLifecycleOwner) { updateVideoCount(it) }
    }

    override fun initView() {
        // Themes one to five get dark status bar icons and themes six and seven get light ones.
        // Every other theme makes the bar transparent and passes statusBarView, which ImmersionBar
        // sizes to the status bar height so the header starts below it.
        if(DeviceUtils.isThemeOne() || DeviceUtils.isThemeTwo() || DeviceUtils.isThemeThree() || DeviceUtils.isThemeFour() || DeviceUtils.isThemeFive()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }else if(DeviceUtils.isThemeSix() || DeviceUtils.isThemeSeven()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
        }else{
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .statusBarView(mDataBinding.statusBarView)
                .init()
        }
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        bindPlayer(requireContext(), playerViewModel)
        mDataBinding.llVip.setOnClickListener { openVipOrLogin(it) }

        // A view built again starts its tabs and pages afresh.
        tabViews.clear()
        // Without clearing, a rebuilt view would append a second pair, and the pager would report
        // four pages that point at stale tab views.
        fragments.clear()
        // The order here must match the order of the pages added just below: ring bill first,
        // local rings second.
        tabViews.add(mDataBinding.tvRingBill)
        tabViews.add(mDataBinding.tvLocalRing)

        fragments.add(MyRingBillFragment())
        fragments.add(RingBillFragment())

        // Hidden when the view is built; nothing in this class shows it again.
        ViewUtils.gone(mDataBinding.tvCurrentRing)

        // Set only after both lists are filled. With an empty fragments list the pager would show
        // no pages.
        pagerAdapter = RingPagerAdapter()
        mDataBinding.viewPager.adapter = pagerAdapter
        // Restyles every tab for the newly selected position and switches header controls. It
        // stores the position in selectedPage, which refreshRingBill checks. Tab clicks reach here
        // too, because setCurrentItem fires this callback.
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedPage = position

                // 更新Tab样式
                val selectedColor = when {
                    DeviceUtils.isThemeOne() -> parseColorOrDefault("#333333")
                    DeviceUtils.isThemeThree() -> parseColorOrDefault("#39DD9E")
                    DeviceUtils.isThemeEight() -> parseColorOrDefault("#FFFFFF")
                    DeviceUtils.isThemeSix() -> parseColorOrDefault("#2752FA")
                    DeviceUtils.isThemeSeven() -> parseColorOrDefault("#FFFFFF")
                    else -> parseColorOrDefault("#000000")
                }

                // Theme three has no branch here, so its unselected tabs take the else value
                // #000000. Theme six pairs #2752FA selected with #FFFFFF unselected.
                val unselectedColor = when {
                    DeviceUtils.isThemeOne() -> parseColorOrDefault("#999999")
                    DeviceUtils.isThemeTwo() -> parseColorOrDefault("#A8A9AA")
                    DeviceUtils.isThemeFour() -> parseColorOrDefault("#B4B4B4")
                    DeviceUtils.isThemeEight() -> parseColorOrDefault("#01CC33")
                    DeviceUtils.isThemeFive() -> parseColorOrDefault("#999999")
                    DeviceUtils.isThemeSix() -> parseColorOrDefault("#FFFFFF")
                    DeviceUtils.isThemeSeven() -> parseColorOrDefault("#B7B7B7")
                    else -> parseColorOrDefault("#000000")
                }

                // Sizes are in sp through textSize. Theme eight gives 14 selected and 12
                // unselected; themes three and five give 15.
                val selectedTextSize = when {
                    DeviceUtils.isThemeEight() -> 14f
                    DeviceUtils.isThemeThree() || DeviceUtils.isThemeFive() -> 15f
                    else -> 16f
                }

                // Theme four gets 16 both selected and unselected, so in that theme size does not
                // mark the selection; only colour, weight and the indicator do. Theme three also
                // matches at 15 and 15.
                val unselectedTextSize = when {
                    DeviceUtils.isThemeThree() -> 15f
                    DeviceUtils.isThemeFour() -> 16f
                    DeviceUtils.isThemeEight() -> 12f
                    DeviceUtils.isThemeFive() -> 14f
                    else -> 13f
                }

                // Goes over every tab, not just the new one, so the tab that was selected before
                // is reset to the unselected style in the same pass.
                tabViews.forEachIndexed { index, textView ->
                    if (position == index) {
                        textView.setTextColor(selectedColor)
                        textView.textSize = selectedTextSize
                        EditTextUtils.setBold(textView)
                        // In theme two the selected tab loses the 2dp bottom padding that
                        // unselected tabs get below, which shifts its text down slightly.
                        if (DeviceUtils.isThemeTwo()) {
                            textView.setPadding(0, 0, 0, 0)
                        }
                        
                        // 处理指示器显示
                        if (DeviceUtils.isThemeTwo() || DeviceUtils.isThemeThree() || DeviceUtils.isThemeFour()) {
                            // The indicator images are looked up by id from the fragment's root.
                            // The ?.let skips layouts without them. Hiding uses invisible rather
                            // than gone, so the image keeps its space and the tabs do not move.
                            when (index) {
                                0 -> view?.findViewById<ImageView?>(R.id.iv_ring_bill)?.let { ViewUtils.visible(it) }
                                1 -> view?.findViewById<ImageView?>(R.id.iv_local_ring)?.let { ViewUtils.visible(it) }
                            }
                        } else if (DeviceUtils.isThemeEight()) {
                            // In theme eight, selection is shown through the view's selected
                            // state, which state-list drawables or colours in the layout can react
                            // to.
                            textView.isSelected = true
                        }
                    } else {
                        textView.setTextColor(unselectedColor)
                        textView.textSize = unselectedTextSize
                        EditTextUtils.setNormal(textView)
                        if (DeviceUtils.isThemeTwo()) {
                            textView.setPadding(0, 0, 0, 2.dp)
                        }
                        
                        // 处理指示器隐藏
                        if (DeviceUtils.isThemeTwo() || DeviceUtils.isThemeThree() || DeviceUtils.isThemeFour()) {
                            when (index) {
                                0 -> view?.findViewById<ImageView?>(R.id.iv_ring_bill)?.let { ViewUtils.invisible(it) }
                                1 -> view?.findViewById<ImageView?>(R.id.iv_local_ring)?.let { ViewUtils.invisible(it) }
                            }
                        } else if (DeviceUtils.isThemeEight()) {
                            textView.isSelected = false
                        }
                    }
                    
                    // 根据页面显示/隐藏相关UI
                    when (position) {
                        // This when sits inside the tab loop, so it runs once per tab with the
                        // same position and the same result. Page 0 shows the bill title and the
                        // refresh button.
                        0 -> {
                            view?.findViewById<View?>(R.id.tvBillTitle)?.isVisible = true
                            mDataBinding.ivRefresh.isVisible = true
                            // viewNoOp is gone on every page, whichever tab is chosen.
                            mDataBinding.viewNoOp.isGone = true
                            if (DeviceUtils.isThemeNine()) {
                                // Theme nine swaps between two tab background images. These
                                // lookups are not null-safe, so both ids must exist in theme
                                // nine's layout.
                                mDataBinding.root.findViewById<View>(R.id.iv_tab_bg1).isVisible = true
                                mDataBinding.root.findViewById<View>(R.id.iv_tab_bg2).isGone = true
                            }
                        }
                        // The local-rings page hides the bill title and the refresh button, so
                        // refreshRingBill cannot be reached from a button on this page.
                        1 -> {
                            view?.findViewById<View?>(R.id.tvBillTitle)?.isVisible = false
                            mDataBinding.ivRefresh.isVisible = false
                            mDataBinding.viewNoOp.isGone = true
                            if (DeviceUtils.isThemeNine()) {
                                mDataBinding.root.findViewById<View>(R.id.iv_tab_bg1).isVisible = false
                                mDataBinding.root.findViewById<View>(R.id.iv_tab_bg2).isVisible = true
                            }
                        }
                        2 -> {
                            view?.findViewById<View?>(R.id.tvBillTitle)?.isVisible = false
                            mDataBinding.ivRefresh.isVisible = false
                            mDataBinding.viewNoOp.isGone = true
                        }
                    }
                }
            }
        })

        // Each tab's listener keeps its own index. A click calls selectTab, and the pager then
        // calls onPageSelected to restyle.
        tabViews.forEachIndexed { index, t ->
            t.setOnClickListener { v -> selectTab(index, v) }
        }
        mDataBinding.ivRefresh.setOnClickListener { v -> refreshRingBill(v) }
        mDataBinding.ivSet.setOnClickListener { v -> openSet(v) }
        mDataBinding.viewNoOp.setOnClickListener { v -> onNoOpClick(v) }
        mDataBinding.ivAvatar.setOnClickListener { v -> onAvatarClick(v) }
        mDataBinding.tvName.setOnClickListener { v -> onNameClick(v) }
        // The cloud-collect text opens the same person-or-login flow as the avatar and the name.
        mDataBinding.tvCloudCollect.setOnClickListener { v -> onLoginClick(v) }
        mDataBinding.llRecently.setOnClickListener { v -> openRecentlyRing(v) }
        mDataBinding.llFavorite.setOnClickListener { v -> openFavorite(v) }
        mDataBinding.llDownload.setOnClickListener { v -> openDownload(v) }

        // Each theme branch installs its own countdown or history child fragment and wires that
        // layout's shortcut views. The view? and ?. calls skip views a theme's layout lacks. A
        // theme matching none of these branches gets no shortcuts.
        if(DeviceUtils.isThemeOne()){
            // replace, rather than add, so a rebuilt view puts one fresh countdown into
            // flCountdown instead of stacking a second one.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.flCountdown,ThemeOneCountdownFragment.newInstance())
                .commit()
            view?.findViewById<View?>(R.id.ivMineFjzh)?.clickEnable { v -> openTranslate(v) }
            view?.findViewById<View?>(R.id.ivMineWdzh)?.clickEnable { v -> openTemperatureConvert(v) }
            view?.findViewById<View?>(R.id.ivMineCdzh)?.clickEnable { v -> openLengthConvert(v) }
        }else if(DeviceUtils.isThemeTen()){
            // Theme ten goes through addCountdownFragment, which adds under a tag and skips the
            // add if that tag is already present, instead of replacing.
            addCountdownFragment()
            view?.findViewById<View?>(R.id.layout_item_1)?.let {
                it.clickEnable {
                    UnitConvertActivity.startActivity(requireContext(),"时间转换",null,true)
                }
            }
            view?.findViewById<View?>(R.id.layout_item_2)?.let {
                it.clickEnable {
                    UnitConvertActivity.startActivity(requireContext(),"温度转换",null)
                }
            }
            view?.findViewById<View?>(R.id.layout_item_3)?.let {
                it.clickEnable {
                    WeightConversionActivity.startActivity(
                        requireContext(),
                        R.layout.activity_weight_conversion,
                        0
                    )
                }
            }

        }else if(DeviceUtils.isThemeNine()){
            // Theme nine uses the root binding with non-null lookups, so tv_mortgage,
            // tv_conversion and today_gas must all exist in its layout or this throws.
            mDataBinding.root.findViewById<View>(R.id.tv_mortgage).clickEnable { v -> openNewLoan(v) }
            mDataBinding.root.findViewById<View>(R.id.tv_conversion).clickEnable { v -> openCurrencyLib(v) }
            mDataBinding.root.findViewById<View>(R.id.today_gas).clickEnable { v -> openTodayGasPriceLib(v) }
        }else if(DeviceUtils.isThemeTwo()){
            childFragmentManager
                .beginTransaction()
                .replace(R.id.flCountdown,ThemeTwoCountdownFragment.newInstance(null))
                .commit()
            view?.findViewById<View?>(R.id.ivMineCdzh)?.clickEnable { v -> openAreaConversion(v) }
            view?.findViewById<View?>(R.id.ivMineWdzh)?.clickEnable { v -> openVolumeConversion(v) }
        }else if(DeviceUtils.isThemeThree()){
            childFragmentManager
                .beginTransaction()
                .replace(R.id.flCountdown,ThemeThreeCountdownFragment.newInstance())
                .commit()
            view?.findViewById<View?>(R.id.ivMineCdzh)?.clickEnable { v -> openWebUtilLibCalendar(v) }
            view?.findViewById<View?>(R.id.ivMineWdzh)?.clickEnable { v -> openWebUtilLibWeb(v) }
        }else if(DeviceUtils.isThemeEight()){
            view?.findViewById<View?>(R.id.ll_random_number)?.clickEnable { v -> openRandomNumber(v) }
            view?.findViewById<View>(R.id.ll_calendar)?.clickEnable { openGregorianCalendar(it) }

            // Theme eight has no countdown; it puts a history-today fragment into ll_history and
            // passes the item layout that fragment should use.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.ll_history, HistoryTodayFragment.newInstance(null, R.layout.item_history_today_ringelves1_layout))
                .commit()
        }else if(DeviceUtils.isThemeFour()){
            view?.findViewById<View?>(R.id.ivMineCdzh)?.clickEnable { v -> openJoke(v) }
            view?.findViewById<View?>(R.id.ivMineJryj)?.clickEnable { v -> openTodayGasPriceLibAlt(v) }
            view?.findViewById<View?>(R.id.ivMineWdzh)?.clickEnable { v -> openMonetaryUnit(v) }
        }else if(DeviceUtils.isThemeEleven()){
            // Theme eleven reuses the theme three countdown fragment in the same container.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.flCountdown,ThemeThreeCountdownFragment.newInstance())
                .commit()
            view?.findViewById<View?>(R.id.tv_device_info)?.clickEnable { v -> openDeviceDetails(v) }
            view?.findViewById<View?>(R.id.tv_char_produce)?.clickEnable { v -> openPasswordGeneration(v) }
            view?.findViewById<View?>(R.id.tv_tradition_color)?.clickEnable { v -> openChineseTraditionColor(v) }
        }else if(DeviceUtils.isThemeFive()){
            // Theme five's countdown is built with a fixed title string and a null second
            // argument.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.flCountdown,ThemeFiveCountdownFragment.newInstance("车辆限行", null))
                .commit()
            view?.findViewById<View?>(R.id.ivMineCdzh)?.clickEnable { v -> openBmiLib(v) }
            view?.findViewById<View?>(R.id.ivMineJryj)?.clickEnable { v -> openIpLookup(v) }
        }else if(DeviceUtils.isThemeSix()){
            childFragmentManager
                .beginTransaction()
                .replace(R.id.flCountdown,ThemeSixCountdownFragment.newInstance(null))
                .commit()
            view?.findViewById<View?>(R.id.ll_yfzp)?.clickEnable { v -> openFraudGuide(v) }
            view?.findViewById<View?>(R.id.ll_wlgs)?.clickEnable { v -> openPhysicsFormulaQuery(v) }
        }else if(DeviceUtils.isThemeSeven()){
            view?.findViewById<View?>(R.id.ll_smsc)?.clickEnable { v -> openDurationCalculation(v) }
            view?.findViewById<View?>(R.id.ll_chinese_change)?.clickEnable { v -> openMonetaryUnitAlt(v) }
        }
    }
    /**
     * Adds a ThemeOneCountdownFragment into this page's R.id.fl_fragment, once: a view created
     * again gets it back from the child manager.
     */
    private fun addCountdownFragment(){
        val fragmentManager = childFragmentManager
        // The tag check makes a second call a no-op while the earlier fragment is still attached
        // to the child manager.
        if (fragmentManager.findFragmentByTag("mineCountdown") != null) return
        val fragmentTransaction = fragmentManager.beginTransaction()
        val newFragment = ThemeOneCountdownFragment()
        // Uses the same tag the check above looks up; changing one without the other would allow
        // duplicates.
        fragmentTransaction.add(R.id.fl_fragment, newFragment, "mineCountdown")
        fragmentTransaction.commit()
    }

    private fun openFraudGuide(view: View) {
        FraudGuideActivity.startActivity(requireContext(),null)
    }

    private fun openLogin(view: View) {
        startActivity(Intent(requireContext(), LoginActivity::class.java))
    }

    private fun openNewLoan(view: View) {
        NewLoanActivity.startActivity(requireActivity())
    }

    private fun openCurrencyLib(view: View) {
        CurrencyLibActivity.startActivity(requireContext(), R.layout.activity_currency)
    }


    private fun openTodayGasPriceLib(view: View) {
        TodayGasPriceLibActivity.startActivity(requireContext(), false, true, R.layout.activity_today_gas_price)
    }

    /**
     * Login state is checked at click time, so a login made elsewhere takes effect without
     * rebuilding this view.
     */
    private fun openVipOrLogin(view: View) {
        if (DeviceHelper.isLoggedIn()) {
            startActivity(Intent(requireContext(), VipActivity::class.java))
        } else {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }

    /**
     * Shared by the avatar, name and cloud-collect clicks; the login check is made on each call.
     */
    private fun openPersonOrLogin() {
        if (DeviceHelper.isLoggedIn()) {
            startActivity(Intent(requireContext(), PersonActivity::class.java))
        } else {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }

    private fun openRecentlyRing(view: View) {
        startActivity(Intent(requireContext(), RecentlyRingActivity::class.java))
    }

    private fun openFavorite(view: View) {
        startActivity(Intent(requireContext(), FavoriteActivity::class.java))
    }

    private fun openDownload(view: View) {
        startActivity(Intent(requireContext(), DownloadRingActivity::class.java))
    }

    private fun openTranslate(view: View) {
        TranslateLibActivity.startActivity(requireContext(), R.layout.activity_translate,true)
    }

    private fun openTemperatureConvert(view: View) {
        UnitConvertActivity.startActivity(requireContext(),"温度转换", R.layout.activity_unit_convert,true)
    }

    private fun openLengthConvert(view: View) {
        UnitConvertActivity.startActivity(requireContext(),"长度转换", R.layout.activity_unit_convert,true)
    }

    private fun openAreaConversion(view: View) {
        AreaConversionActivity.startActivity(requireContext(),null,0)
    }

    private fun openVolumeConversion(view: View) {
        VolumeConversionActivity.startActivity(requireContext(),null,0)
    }

    private fun openWebUtilLibCalendar(view: View) {
        WebUtilLibActivity.startActivity(requireContext(),4,false,true,null)
    }

    private fun openWebUtilLibWeb(view: View) {
        WebUtilLibActivity.startActivity(requireContext(),1,false,true,null)
    }

    private fun openRandomNumber(view: View) {
        RandomNumberActivity.startActivity(requireContext(),null)
    }

    private fun openGregorianCalendar(view: View) {
        GregorianToDataActivity.startActivity(requireContext(),null)
    }
    private fun openDeviceDetails(view: View) {
        DeviceDetailsActivity.startActivity(requireContext(),"设备信息", 0)
    }

    private fun openPasswordGeneration(view: View) {
        PasswordGenerationActivity.startActivity(requireContext(),null)
    }

    private fun openChineseTraditionColor(view: View) {
        ChineseTraditionColorActivity.startActivity(requireContext(),null)
    }

    private fun openIpLookup(view: View) {
        IpActivity.startActivity(requireContext(),
            CheckEnum.PHONE, 0, null)
    }
    private fun openPhysicsFormulaQuery(view: View) {
        PhysicsFormulaQueryActivity.startActivity(requireContext(),null,0,true)
    }

    private fun openDurationCalculation(view: View) {
        DurationCalculationActivity.startActivity(requireContext(),null)
    }

    private fun openMonetaryUnitAlt(view: View) {
        MonetaryUnitActivity.startActivity(requireContext(),null,0)
    }

    private fun openBmiLib(view: View) {
        BMILibActivity.startActivity(requireContext(),null)
    }
    private fun openJoke(view: View) {
        JokeActivity.startActivity(requireContext(),null,0)
    }
    /**
     * 打开今日油价（备用）
     */
    private fun openTodayGasPriceLibAlt(view: View) {
        TodayGasPriceLibActivity.startActivity(requireContext(), false, true,null)
    }
    private fun openMonetaryUnit(view: View) {
        MonetaryUnitActivity.startActivity(requireContext(),null,0)
    }
    /**
     * index is the tab's position in tabViews, which equals the pager item. The one-argument
     * setCurrentItem scrolls smoothly, and onPageSelected then applies the styling.
     */
    private fun selectTab(index: Int, view: View) {
        mDataBinding.viewPager.setCurrentItem(index)
    }

    private fun refreshRingBill(view: View) {
        // Acts only when page 0 is selected, and checks the type before casting. On page 1 the
        // button is hidden and a call does nothing.
        if (selectedPage == 0 && fragments[0] is MyRingBillFragment) {
            (fragments[0] as MyRingBillFragment).refresh()
        }
    }

    private fun openSet(view: View) {
        startActivity(Intent(requireContext(), SetActivity::class.java))
    }

    /**
     * Setting a listener makes viewNoOp clickable, so while it is visible it takes taps that would
     * otherwise reach the views behind it.
     */
    private fun onNoOpClick(view: View) {
    }

    private fun onAvatarClick(view: View) {
        openPersonOrLogin()
    }

    private fun onNameClick(view: View) {
        openPersonOrLogin()
    }

    /** A count not known yet shows as 0. */
    private fun showMyRingCount(count: Int?) {
        mDataBinding.tvMyRingCount.text = (count ?: 0).toString()
    }

    private fun onPlayerChanged(item: MediaItem?) {
        // Waits 500 ms after each player change, then reloads the ring count. Each change posts
        // its own reload, so quick changes produce several loads.
        mDataBinding.tvMyRingCount.postDelayed({ reloadMyRingCount() }, 500)
    }

    private fun reloadMyRingCount() {
        mViewModel.loadMyRingCount()
    }

    private fun updateCollectCounts(bean: CenterInfoBean) {
        // Counts arrive as strings. For example, ring "12" and video null give 12 + 0 = 12, and a
        // non-numeric value such as "abc" counts as 0.
        val ringCollect = bean.ringCollectCounts?.toIntOrNull() ?: 0
        val videoCollect = bean.videoCollectCounts?.toIntOrNull() ?: 0
        mDataBinding.tvCollectCount.text = (ringCollect + videoCollect).toString()
    }

    /** As with the ring count, a count not known yet shows as 0. */
    private fun updateVideoCount(count: Int?) {
        mDataBinding.tvVideoCount.text = (count ?: 0).toString()
    }

    private fun onLoginClick(view: View) {
        openPersonOrLogin()
    }

    /**
     * An inner class, so it reads this fragment's fragments list. getItemCount is 2 after
     * initView.
     */
    inner class RingPagerAdapter : FragmentStateAdapter(this@MineFragment) {
        /**
         * Returns the instance stored in fragments rather than building a new one for the
         * position.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Assumes the host activity is an AdBaseActivity; any other host makes this cast throw
     * ClassCastException.
     */
    override fun lazyLoadData() {
        (requireActivity() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.adFl)
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Both branches set tvAccount the same way; only the cloud-collect text depends on login.
        // A logged-out user with no login info gets a null nickname.
        if (DeviceHelper.isLoggedIn()) {
            mDataBinding.tvCloudCollect.text = "已开启云端收藏铃声"
            mDataBinding.tvAccount.text = DeviceHelper.getLoginInfo()?.nickname
        } else {
            mDataBinding.tvCloudCollect.text = "登录开启云端收藏铃声"
            mDataBinding.tvAccount.text = DeviceHelper.getLoginInfo()?.nickname
        }

        // When avatarUrl is null, as when logged out, Glide falls back to the error drawable,
        // which here is the same app logo as the placeholder.
        val avatarUrl = DeviceHelper.getLoginInfo()?.avatar
        Glide.with(mDataBinding.ivAvatar)
            .load(avatarUrl)
            .centerCrop()
            .error(R.drawable.icon_app_logo)
            .placeholder(R.drawable.icon_app_logo)
            .into(mDataBinding.ivAvatar)
        // The level text is fixed, whatever the login state.
        mDataBinding.tvLevel.text = "lv1"

        // These loads only start requests. The results reach the header through the LiveData
        // observers from initDataObserver, so the counts update after this returns.
        mViewModel.loadUserInfo()
        mViewModel.loadMyRingCount()
        mViewModel.loadVideoCount()
    }

    /**
     * AddAdStartFeed turns the feed ad back on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        // The flag lives in ProjectConfig, so it is shared beyond this page. It is cleared before
        // the slot is shown and the ad is asked for again.
        ProjectConfig.removeAdFeed = false
        ViewUtils.visible(mDataBinding.adFl)
        (requireActivity() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.adFl)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // Sets the shared flag and hides the ad slot; no new ad request is made until an
        // AddAdStartFeed event arrives.
        ProjectConfig.removeAdFeed = true
        ViewUtils.gone(mDataBinding.adFl)
    }
}
