/*
 * Shows the membership purchase screen: the user's nickname, avatar and membership status, a
 * horizontal list of plans, and a pay button whose label and price layout depend on which
 * DeviceUtils style flag is active. initView wires the views and click handlers, then asks the
 * view model to load plans. LiveData feeds the plan list into the adapter and the price text, and
 * it also delivers WeChat payment parameters that are turned into a PayReq. Each plan or option
 * choice updates both the on-screen highlight and the view model before pay() is called. Payment
 * results arrive as EventBus events, which show a notice and close the screen.
 */
package com.obsadex.ringelves.ui.mine.activity

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.event.WeChatAuthEvent
import com.obsadex.ringelves.event.ZFBResultEvent
import com.obsadex.ringelves.repository.bean.VipComboModel
import com.obsadex.ringelves.repository.bean.VipPayWechatBean
import com.obsadex.ringelves.ui.web.WebViewActivity
import com.obsadex.ringelves.util.ClickUtils
import com.obsadex.ringelves.util.WeChatPayHelper
import com.bumptech.glide.Glide
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.AppInfo
import com.jallenia.base.util.ToastUtil
import com.csht.cruelmerings.R
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.modelpay.PayReq
import com.chad.library.adapter.base.BaseQuickAdapter
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import java.math.BigDecimal
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityVipBinding
import unnamed.DeviceHelper
import unnamed.DeviceUtils
import unnamed.SpanBuilder
import unnamed.SpanHelper
import unnamed.VipComboAdapter
import unnamed.VipViewModel
import unnamed.dp
import unnamed.parseColorOrDefault
import unnamed.sp
import unnamed.strikeThrough
import unnamed.toBigDecimalSafe

/**
 * mViewModel and mDataBinding are inherited from the base class. The generic arguments type them
 * as VipViewModel and the binding generated for activity_vip.
 */
class VipActivity : AdBaseActivity<VipViewModel, ActivityVipBinding>() {

    /**
     * Nullable because it is created only inside initView. Every use goes through ?. so any call
     * that runs before then does nothing.
     */
    private var comboAdapter: VipComboAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_vip

    override fun regEvent(): Boolean = true

    override fun initView() {
        // Only when the channel equals the literal "004" is the ll_vip_1 block hidden. The ?. lets
        // layouts without that view pass through untouched.
        if (AppInfo.getChannel() == "004") {
            findViewById<View>(R.id.ll_vip_1)?.setVisibility(android.view.View.GONE)
        }
        mDataBinding.toolbar.tvTitle.text = "会员中心"
        // The light styles keep the default toolbar colours and only switch the status bar icons
        // to dark, so they stay visible on a light background. Every other style turns the title
        // and the back arrow white instead.
        if (DeviceUtils.isLightPayNowStyle()
            || DeviceUtils.isLightToolbarStyle()
            || DeviceUtils.isLightClassicPayStyle()
        ) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        } else {
            mDataBinding.toolbar.tvTitle.setTextColor(
                parseColorOrDefault(
                    "#ffffff"
                )
            )
            mDataBinding.toolbar.ivBack.setImageDrawable(resources.getDrawable(com.jallenia.base.R.drawable.icon_back_white))

        }

        mDataBinding.toolbar.ivBack.setOnClickListener(::onBackClick)
        // tv_ad is hidden only when both conditions hold, the split-price style and the same
        // channel literal as above.
        if (DeviceUtils.isSplitPriceStyle() && AppInfo.getChannel() == "004") {
            findViewById<View>(R.id.tv_ad).setVisibility(View.GONE)
        }

        mDataBinding.rvCombo.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // The divider colour is 0, which Android treats as fully transparent, so these
            // dividers act only as a 10dp gap between cards. showLastDivider adds the same gap
            // after the last card.
            addItemDecoration(
                VerticalDividerItemDecoration.Builder(requireContext())
                    .size(10.dp)
                    .color(0)
                    .showLastDivider()
                    .build()
            )
            comboAdapter = VipComboAdapter()
            adapter = comboAdapter
        }
        // The nickname is null, so the text is cleared, when there is no login info.
        mDataBinding.tvNickname.text = DeviceHelper.getLoginInfo()?.nickname
        // Status text rules: a VIP with no expiry time shows as permanent, a VIP with an expiry
        // time shows that value as text, and a non-VIP shows not opened. A VIP whose member info
        // is null leaves the text as the layout set it. onMemberInfoChanged repeats these rules.
        if (DeviceHelper.isVip()) {
            val info = DeviceHelper.getMemberInfo()
            info?.let {
                if (info.vipExpireTime == null) {
                    mDataBinding.tvVipExpire.text = "永久会员"
                } else {
                    mDataBinding.tvVipExpire.text = "${info.vipExpireTime}"
                }
            }

        } else {
            mDataBinding.tvVipExpire.text = "未开通"
        }
        //获取用户头像
        val avatarUrl =DeviceHelper.getLoginInfo()?.avatar
        // The placeholder shows while loading and the error drawable shows when the load fails. A
        // null avatar URL therefore ends on the app logo.
        Glide.with(mDataBinding.ivAvatar)
            .load(avatarUrl)
            .centerCrop()
            .error(R.drawable.icon_app_logo)
            .placeholder(R.drawable.icon_app_logo)
            .into(mDataBinding.ivAvatar)

        if (DeviceUtils.isAgreementStyle()) {
            mDataBinding.toolbar.tvRight.visibility = View.VISIBLE
            mDataBinding.toolbar.tvRight.text = "服务协议"
            // setPadding takes pixels, not dp, so the right gap is 30px whatever the screen
            // density.
            mDataBinding.toolbar.tvRight.setPadding(0, 0, 30, 0)
            mDataBinding.toolbar.tvRight.setTextColor(parseColorOrDefault("#FFFFFF"))

            // Opens the same member page as onMemberProtocolClick, with the channel passed as
            // aliasCode.
            mDataBinding.toolbar.tvRight.setOnClickListener {
                val url: String = "http://member.example/member?appId=193&aliasCode=${AppInfo.getChannel()}"
                WebViewActivity.start(requireContext(), url)
            }
        }

        // The starting icons mark the VIP option as selected, which matches what onVipOptionClick
        // sets. The price-card, agreement and VIP-icon styles share the vip_ drawables, and all
        // other styles use the plain confirm drawables. Keep this block, onVipOptionClick and
        // onNormalOptionClick in step when changing drawables.
        if (DeviceUtils.isPriceCardStyle()
            || DeviceUtils.isYuanPriceCardStyle()
        ) {
            mDataBinding.ivVipSelect.setImageResource(R.drawable.icon_confirm_vip_select)
            mDataBinding.ivNormalSelect.setImageResource(R.drawable.icon_confirm_vip_default)
        } else {
            if (DeviceUtils.isAgreementStyle()) {
                mDataBinding.ivVipSelect.setImageResource(R.drawable.icon_confirm_vip_select)
                mDataBinding.ivNormalSelect.setImageResource(R.drawable.icon_confirm_vip_default)
            } else if (DeviceUtils.isVipIconStyle()
            ) {
                mDataBinding.ivVipSelect.setImageResource(R.drawable.icon_confirm_vip_select)
                mDataBinding.ivNormalSelect.setImageResource(R.drawable.icon_confirm_vip_default)
            } else {
                mDataBinding.ivVipSelect.setImageResource(R.drawable.icon_confirm_select)
                mDataBinding.ivNormalSelect.setImageResource(R.drawable.icon_confirm_default)
            }
        }

        mDataBinding.layoutVipOption.setOnClickListener(::onVipOptionClick)
        mDataBinding.layoutNormalOption.setOnClickListener(::onNormalOptionClick)
        mDataBinding.tvProtocol.setOnClickListener(::onMemberProtocolClick)

        // A VIP with no expiry time is stopped with a toast and never reaches pay(). A VIP whose
        // member info is null is not stopped. When the user is not logged in, only login runs, so
        // pay is not started in the same tap.
        ClickUtils.click(mDataBinding.btPay) {
            // 检查是否已经是永久会员
            if (DeviceHelper.isVip()) {
                val memberInfo = DeviceHelper.getMemberInfo()
                if (memberInfo != null && memberInfo.vipExpireTime == null) {
                    ToastUtil.showShort("您已经是永久会员")
                    return@click
                }
            }
            
            if (mViewModel.isLoggedIn()) {
                mViewModel.pay()
            } else {
                mViewModel.login(this@VipActivity)
            }
        }
        // The pay-button style has a second button, btn_pay, with the same guard and the same
        // pay/login choice. Both handlers must be changed together.
        if (DeviceUtils.isPayButtonStyle()) {
            ClickUtils.click(mDataBinding.root.findViewById<View>(R.id.btn_pay)) {
                // 检查是否已经是永久会员
                if (DeviceHelper.isVip()) {
                    val memberInfo = DeviceHelper.getMemberInfo()
                    if (memberInfo != null && memberInfo.vipExpireTime == null) {
                        ToastUtil.showShort("您已经是永久会员")
                        return@click
                    }
                }
                if (mViewModel.isLoggedIn()) {
                    mViewModel.pay()
                } else {
                    mViewModel.login(this@VipActivity)
                }
            }
        }

        // This is attached after the adapter is created inside rvCombo.apply. If it ran earlier,
        // the ?. call would do nothing and clicks would be lost.
        comboAdapter?.setOnItemClickListener(::onComboItemClick)

        // Results come back through comboList and reach onComboListChanged, not through a return
        // value.
        mViewModel.loadCombos()
    }

    override fun initDataObserver() {

        // comboList has two observers. This one fills the adapter and the price text. The one
        // below ignores the list and only re-reads membership status, so the status text is
        // refreshed each time the list emits.
        mViewModel.comboList.observe(this, ::onComboListChanged)

        mViewModel.wechatPayData.observe(this, ::onLaunchWechatPay)
        
        mViewModel.comboList.observe(this, ::onMemberInfoChanged)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after initView, so the view model is asked
        // to refresh each time the screen returns to the foreground.
        mViewModel.refresh()
    }

    override fun statusBarIsDark(): Boolean = false

    override fun statusBarView(): View? = mDataBinding.toolbar.vStatusBar

    /* ---------- 事件 ---------- */

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    /**
     * Swaps both option icons with the same style rules as initView, then tells the view model
     * that VIP mode is chosen. onNormalOptionClick mirrors this with the icons reversed and false.
     */
    private fun onVipOptionClick(v: View) {
        if ((DeviceUtils.isPriceCardStyle()
                || DeviceUtils.isYuanPriceCardStyle()
            )
        ) {
            mDataBinding.ivVipSelect.setImageResource(R.drawable.icon_confirm_vip_select)
            mDataBinding.ivNormalSelect.setImageResource(R.drawable.icon_confirm_vip_default)
        } else {
            if (DeviceUtils.isAgreementStyle()) {
                mDataBinding.ivVipSelect.setImageResource(R.drawable.icon_confirm_vip_select)
                mDataBinding.ivNormalSelect.setImageResource(R.drawable.icon_confirm_vip_default)
            } else if (DeviceUtils.isVipIconStyle()
            ) {
                mDataBinding.ivVipSelect.setImageResource(R.drawable.icon_confirm_vip_select)
                mDataBinding.ivNormalSelect.setImageResource(R.drawable.icon_confirm_vip_default)
            } else {
                mDataBinding.ivVipSelect.setImageResource(R.drawable.icon_confirm_select)
                mDataBinding.ivNormalSelect.setImageResource(R.drawable.icon_confirm_default)
            }
        }

        mViewModel.setVipMode(true)
    }

    private fun onNormalOptionClick(v: View) {
        if ((DeviceUtils.isPriceCardStyle()
                || DeviceUtils.isYuanPriceCardStyle()
            )
        ) {
            mDataBinding.ivVipSelect.setImageResource(R.drawable.icon_confirm_vip_default)
            mDataBinding.ivNormalSelect.setImageResource(R.drawable.icon_confirm_vip_select)
        } else {
            if (DeviceUtils.isAgreementStyle()) {
                mDataBinding.ivVipSelect.setImageResource(R.drawable.icon_confirm_vip_default)
                mDataBinding.ivNormalSelect.setImageResource(R.drawable.icon_confirm_vip_select)
            } else if (DeviceUtils.isVipIconStyle()
            ) {
                mDataBinding.ivVipSelect.setImageResource(R.drawable.icon_confirm_vip_default)
                mDataBinding.ivNormalSelect.setImageResource(R.drawable.icon_confirm_vip_select)
            } else {
                mDataBinding.ivVipSelect.setImageResource(R.drawable.icon_confirm_default)
                mDataBinding.ivNormalSelect.setImageResource(R.drawable.icon_confirm_select)
            }
        }

        mViewModel.setVipMode(false)
    }

    /**
     * Builds the member page URL with the current channel as aliasCode and opens it in
     * WebViewActivity.
     */
    private fun onMemberProtocolClick(v: View) {
        //打开同页面
        var url: String = "http://member.example/member?appId=193&aliasCode=${AppInfo.getChannel()}"
        WebViewActivity.start(requireContext(), url)
    }

    private fun onComboItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The selected index is stored on the adapter. onComboListChanged reads it back, so a
        // reloaded list keeps pricing the same position.
        comboAdapter?.selectedPosition = position // 记录选中
        // The whole list is redrawn so that the previously selected card also loses its highlight,
        // not only the new one.
        comboAdapter?.notifyDataSetChanged()
        // The cast relies on the adapter holding VipComboModel items. Any other item type would
        // throw here.
        val bean = adapter.getItem(position) as VipComboModel

        // The view model is told of the new plan before the price text changes, so a following
        // pay() sees this choice.
        mViewModel.selectCombo(bean)

        updatePriceText(bean)
    }

    /* ---------- LiveData 回调 ---------- */

    private fun onComboListChanged(list: List<VipComboModel>) {
        // setList replaces the adapter contents. The price follows the remembered selection, or
        // index 0 when the adapter is absent. An empty list leaves the previous price text as it
        // was.
        comboAdapter?.setList(list)
        if (list.isNotEmpty()) updatePriceText(list[comboAdapter?.selectedPosition ?: 0])
    }

    /**
     * The list argument is unused. Status comes from DeviceHelper, with the same rules as
     * initView.
     */
    private fun onMemberInfoChanged(list: List<VipComboModel>) {
        if (DeviceHelper.isVip()) {
            val info = DeviceHelper.getMemberInfo()
            info?.let {
                if (info.vipExpireTime == null) {
                    mDataBinding.tvVipExpire.text = "永久会员"
                } else {
                    mDataBinding.tvVipExpire.text = "${info.vipExpireTime}"
                }
            }
        } else {
            mDataBinding.tvVipExpire.text = "未开通"
        }
    }


    private fun onLaunchWechatPay(bean: VipPayWechatBean) {
        // Each server field is copied one-to-one into the WeChat Open SDK request. Any missing or
        // altered field changes what the WeChat client receives.
        val req = PayReq().apply {
            appId = bean.appid
            nonceStr = bean.noncestr
            // package is a Kotlin keyword, so the bean property must be written in backticks.
            packageValue = bean.`package`
            partnerId = bean.partnerid
            prepayId = bean.prepayid
            sign = bean.sign
            timeStamp = bean.timestamp

        }


        // A new helper is created for each payment, bound to the current activity.
        WeChatPayHelper(requireActivity()).pay(req)


    }


    /**
     * Strips any ¥ and parses both prices. A null price, or a null parse result, becomes zero.
     * Example: price "¥39.9" and fake_price "¥99" give savePrice 59.1, so the discount reads as
     * 59.1 yuan saved.
     */
    private fun updatePriceText(bean: VipComboModel) {
        val price = bean.price?.replace("¥", "")?.toBigDecimalSafe() ?: BigDecimal(0)
        val fakePrice = bean.fake_price?.replace("¥", "")?.toBigDecimalSafe() ?: BigDecimal(0)
        // savePrice is zero or negative when there is no real discount or fake_price is missing.
        // Every branch below then hides the discount or the struck-through price.
        val savePrice = fakePrice.subtract(price)
        // The branches are tested in order and only the first matching style is drawn. If two
        // flags are ever true together, the earlier branch wins, for example price card over yuan
        // price card.
        if (DeviceUtils.isPriceCardStyle()
        ) {
            findViewById<TextView?>(R.id.tvVipPrice)?.apply {
                text = price.toString()
            }
            findViewById<TextView?>(R.id.tvVipFakePrice)?.apply {
                text = fakePrice.toString()
                // Or-ing the flag keeps the paint's other flags. Setting it again on later calls
                // has no further effect.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            // compareTo is used because BigDecimal.equals also compares scale, which would make
            // 0.00 differ from 0. The discount shows only when the fake price is strictly higher.
            if (savePrice.compareTo(BigDecimal.ZERO) > 0) {
                mDataBinding.tvDiscount.text = "已优惠${savePrice}元"
                mDataBinding.tvDiscount.visibility = View.VISIBLE
            } else {
                mDataBinding.tvDiscount.visibility = View.GONE
            }

        } else if (DeviceUtils.isSplitPriceStyle()
        ) {
            // The split-price style writes both prices with a ¥ prefix and strikes through the
            // fake one. This branch never touches tvDiscount.
            findViewById<TextView>(R.id.tv_vip_price).text = "¥${price}"
            findViewById<TextView>(R.id.tv_fake_price).text = "¥${fakePrice}"

            findViewById<TextView>(R.id.tv_fake_price).strikeThrough()

            // 使用 findViewById 并设置文本格式
            findViewById<TextView>(R.id.btPay).text =
                SpanHelper.build(ButtonLabelSpanFormatter::applySpan).create()
        } else if (DeviceUtils.isPayButtonStyle()
        ) {
            // The label is chosen from VIP status when the text is built. It moves to the separate
            // btn_pay button, while btPay shows only the prices.
            val label = if (DeviceHelper.isVip()) "续费" else "开通"
            findViewById<TextView>(R.id.btn_pay).text = SpanHelper.text(
                primary = "立即$label",
                spanBuilder = ButtonSuffixSpan::applySpan
            )

            // Displays the raw bean.price and fake_price strings. The parsed values only decide
            // whether the struck-through price appears.
            mDataBinding.btPay.text = SpanHelper.build {
                append(
                    text = "¥",
                    spanBuilder = YuanSymbolSpan::applySpan
                )
                append(
                    text = bean.price ?: "",
                    spanBuilder = YuanPriceValueSpan::applySpan
                )

                if (savePrice.compareTo(BigDecimal.ZERO) > 0) {
                    append(
                        text = "   ",
                    )
                    append(
                        text = bean.fake_price ?: "",
                        spanBuilder = GrayFakePriceSpan::applySpan
                    )
                }
            }.create()

        } else if (DeviceUtils.isPayNowStyle()
        ) {
            // The builder lambda runs while the text is built, so tvDiscount is set or hidden on
            // every call. This keeps it in step with the chosen plan.
            mDataBinding.btPay.text = SpanHelper.build {
                // 第一部分
                append(
                    text = "立即支付\t\t￥",
                    spanBuilder = PayLabelSpanA::applySpan
                )

                // 第二部分：加粗价格
                append(
                    text = bean.price ?: "0",
                    spanBuilder = BoldPriceSpanA::applySpan
                )

                // 第三部分：如果有优惠，显示原价
                if (savePrice.compareTo(BigDecimal.ZERO) > 0) {
                    // The tab characters space the fake price away from the bold price.
                    append("\t\t")

                    append(
                        text = bean.fake_price ?: "0",
                        spanBuilder = StrikeFakePriceSpanA::applySpan
                    )
                    mDataBinding.tvDiscount.text = "已优惠${savePrice}元"
                    mDataBinding.tvDiscount.visibility = View.VISIBLE
                } else {
                    mDataBinding.tvDiscount.visibility = View.GONE
                }
            }.create()

        } else if (DeviceUtils.isLightPayNowStyle()
        ) {
            // Same layout as the pay-now branch above, but with the B span set.
            mDataBinding.btPay.text = SpanHelper.build {
                // 第一部分：立即支付￥
                append(
                    text = "立即支付\t\t￥",
                    spanBuilder = PayLabelSpanB::applySpan
                )

                // 第二部分：加粗价格
                append(
                    text = bean.price ?: "0",
                    spanBuilder = BoldPriceSpanB::applySpan
                )

                // 第三部分：如果有优惠，显示原价
                if (savePrice.compareTo(BigDecimal.ZERO) > 0) {
                    append("\t\t")
                    append(
                        text = bean.fake_price ?: "0",
                        spanBuilder = StrikeFakePriceSpanB::applySpan
                    )

                   mDataBinding.tvDiscount.text = "已优惠${savePrice}元"
                    mDataBinding.tvDiscount.visibility = View.VISIBLE
                } else {
                    mDataBinding.tvDiscount.visibility = View.GONE
                }
            }.create()


        } else if (DeviceUtils.isYuanPriceCardStyle()
        ) {
            // Same as the price-card branch, except the fake price carries a full-width ￥ prefix
            // and the main price has none.
            findViewById<TextView?>(R.id.tvVipPrice)?.apply {
                text = price.toString()
            }
            findViewById<TextView?>(R.id.tvVipFakePrice)?.apply {
                text = "￥${fakePrice}"
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            if (savePrice.compareTo(BigDecimal.ZERO) > 0) {
                mDataBinding.tvDiscount.text = "已优惠${savePrice}元"
                mDataBinding.tvDiscount.visibility = View.VISIBLE
            } else {
                mDataBinding.tvDiscount.visibility = View.GONE
            }

        } else if (DeviceUtils.isVipIconStyle()
        ) {
            // Same layout as the pay-now branch above, but with the C span set.
            mDataBinding.btPay.text = SpanHelper.build {
                // 第一部分：立即支付￥
                append(
                    text = "立即支付\t\t￥",
                    spanBuilder = PayLabelSpanC::applySpan
                )

                // 第二部分：加粗价格
                append(
                    text = bean.price ?: "0",
                    spanBuilder = BoldPriceSpanC::applySpan
                )

                // 第三部分：如果有优惠，显示原价
                if (savePrice.compareTo(BigDecimal.ZERO) > 0) {
                    append("\t\t")
                    append(
                        text = bean.fake_price ?: "0",
                        spanBuilder = StrikeFakePriceSpanC::applySpan
                    )

                    mDataBinding.tvDiscount.text = "已优惠${savePrice}元"
                    mDataBinding.tvDiscount.visibility = View.VISIBLE
                } else {
                    mDataBinding.tvDiscount.visibility = View.GONE
                }
            }.create()


        } else if (
            DeviceUtils.isClassicPayStyle()
            || DeviceUtils.isLightClassicPayStyle()
        ) {
            // The classic and light classic styles share the D span set.
            mDataBinding.btPay.text = SpanHelper.build {
                // 第一部分
                append(
                    text = "立即支付\t\t￥",
                    spanBuilder = PayLabelSpanD::applySpan
                )

                // 第二部分：加粗价格
                append(
                    text = bean.price ?: "0",
                    spanBuilder = BoldPriceSpanD::applySpan
                )

                // 第三部分：如果有优惠，显示原价
                if (savePrice.compareTo(BigDecimal.ZERO) > 0) {
                    append("\t\t")
                    append(
                        text = bean.fake_price ?: "0",
                        spanBuilder = StrikeFakePriceSpanD::applySpan
                    )
                    mDataBinding.tvDiscount.text = "已优惠${savePrice}元"
                    mDataBinding.tvDiscount.visibility = View.VISIBLE
                } else {
                    mDataBinding.tvDiscount.visibility = View.GONE
                }
            }.create()

        } else {
            // Fallback for every other style. It shows the renew or open label, the price, and the
            // fake price only when there is a discount. tvDiscount is not touched here.
            mDataBinding.btPay.text = SpanHelper.build {

                // 第一段
                append(
                    text = "立即${if (DeviceHelper.isVip()) "续费" else "开通"}   ",
                    spanBuilder = RenewLabelSpan::applySpan
                )

                // 第二段：价格
                append(
                    text = bean.price ?: "",
                    spanBuilder = RenewPriceSpan::applySpan
                )

                // 第三段：原价（划线）
                if (savePrice.compareTo(BigDecimal.ZERO) > 0) {
                    append(
                        text = "   "
                    )

                    append(
                        text = bean.fake_price ?: "",
                        spanBuilder = RenewFakePriceSpan::applySpan
                    )
                }

            }.create()
        }
    }

    /**
     * Only events whose type equals 3 show the notice and close the screen. All other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: WeChatAuthEvent) {
        if (event.type == 3) {
            ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息")
            finish()
        }
    }

    /**
     * Every event of this type closes the screen, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZfbPaySuccessEvent(event: ZFBResultEvent) {
        ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息")

        //关闭当前页面
        finish()
    }

    // ========== 续费样式 ==========
    private object RenewLabelSpan {
        fun applySpan(span: SpanBuilder) {
            span.setSize(14.sp)
        }
    }

    private object RenewPriceSpan {
        fun applySpan(span: SpanBuilder) {
            span.setSize(16.sp)
        }
    }

    /**
     * Strikes through the fake price and shrinks it to 10sp, so it reads as secondary to the 16sp
     * price.
     */
    private object RenewFakePriceSpan {
        fun applySpan(span: SpanBuilder) {
            span.setTextDecoration("line-through")
            span.setSize(10.sp)
        }
    }

    // ========== 按钮标签样式 ==========
    private object ButtonLabelSpanFormatter {
        /**
         * Appends a nested run instead of styling the text it was given. VIP status is read when
         * the span is built, so the label matches the status at that moment.
         */
        fun applySpan(span: SpanBuilder) {
            span.append(
                text = "立即${if (DeviceHelper.isVip()) "续费" else "开通"}",
                spanBuilder = ButtonLabelSpan::applySpan
            )
        }
    }

    private object ButtonLabelSpan {
        fun applySpan(span: SpanBuilder) {
            span.setSize(14.sp)
        }
    }

    // ========== 按钮后缀样式 ==========
    private object ButtonSuffixSpan {
        fun applySpan(span: SpanBuilder) {
            span.setSize(14.sp)
        }
    }

    // ========== 人民币符号样式 ==========
    private object YuanSymbolSpan {
        fun applySpan(span: SpanBuilder) {
            span.setSize(12.sp)
        }
    }

    // ========== 价格样式 ==========
    private object YuanPriceValueSpan {
        fun applySpan(span: SpanBuilder) {
            span.setSize(24.sp)
        }
    }

    /**
     * The gray struck-through fake price is used only in the pay-button style.
     */
    private object GrayFakePriceSpan {
        fun applySpan(span: SpanBuilder) {
            span.setTextDecoration("line-through")
            span.setSize(12.sp)
            span.setColor(Color.parseColor("#999999"))
        }
    }

    // ========== A样式 ==========
    private object PayLabelSpanA {
        /**
         * The A, B, C and D sets hold identical values: a 14sp label, a bold 16sp price and a 9sp
         * struck-through fake price. Each style can therefore be tuned on its own without
         * affecting the others.
         */
        fun applySpan(span: SpanBuilder) {
            span.setSize(14.sp)
        }
    }

    private object BoldPriceSpanA {
        fun applySpan(span: SpanBuilder) {
            span.setSize(16.sp)
            span.setTypeface(Typeface.DEFAULT_BOLD)
        }
    }

    private object StrikeFakePriceSpanA {
        fun applySpan(span: SpanBuilder) {
            span.setTextDecoration("line-through")
            span.setSize(9.sp)
        }
    }

    // ========== B样式 ==========
    private object PayLabelSpanB {
        fun applySpan(span: SpanBuilder) {
            span.setSize(14.sp)
        }
    }

    private object BoldPriceSpanB {
        fun applySpan(span: SpanBuilder) {
            span.setSize(16.sp)
            span.setTypeface(Typeface.DEFAULT_BOLD)
        }
    }

    private object StrikeFakePriceSpanB {
        fun applySpan(span: SpanBuilder) {
            span.setTextDecoration("line-through")
            span.setSize(9.sp)
        }
    }

    // ========== C样式 ==========
    private object PayLabelSpanC {
        fun applySpan(span: SpanBuilder) {
            span.setSize(14.sp)
        }
    }

    private object BoldPriceSpanC {
        fun applySpan(span: SpanBuilder) {
            span.setSize(16.sp)
            span.setTypeface(Typeface.DEFAULT_BOLD)
        }
    }

    private object StrikeFakePriceSpanC {
        fun applySpan(span: SpanBuilder) {
            span.setTextDecoration("line-through")
            span.setSize(9.sp)
        }
    }

    // ========== D样式 ==========
    private object PayLabelSpanD {
        fun applySpan(span: SpanBuilder) {
            span.setSize(14.sp)
        }
    }

    private object BoldPriceSpanD {
        fun applySpan(span: SpanBuilder) {
            span.setSize(16.sp)
            span.setTypeface(Typeface.DEFAULT_BOLD)
        }
    }

    private object StrikeFakePriceSpanD {
        fun applySpan(span: SpanBuilder) {
            span.setTextDecoration("line-through")
            span.setSize(9.sp)
        }
    }
}
