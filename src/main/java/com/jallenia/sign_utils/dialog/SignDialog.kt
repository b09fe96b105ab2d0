/*
 * Drives a chain of sign-in and red-packet dialogs from one fragment class, and the layout id it
 * was built with decides how it behaves. onContentViewCreated switches on that id to bind views
 * and listeners. Several buttons start a rewarded video on the host activity. When the video ends,
 * the dialog is dismissed and the code opens a follow-up SignDialog, starts RedPacketActivity or
 * finishes the activity. Sign progress lives in RedPacketRepository: today's record is credited
 * with todayReward and saved, and the per-day totals are summed into the figures handed to the
 * next dialog and to awardCallback.
 */
package com.jallenia.sign_utils.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.csht.cruelmerings.R
import com.jallenia.sign_utils.activity.RedPacketActivity
import com.jallenia.sign_utils.bean.RewardRecord
import com.obsadex.ringelves.util.ClickUtils
import unnamed.RedPacketRepository
import unnamed.TimeFormatter

/**
 * Built with the no-argument constructor, activity stays null and dialogLayoutId stays -1, so
 * onContentViewCreated binds nothing.
 */
class SignDialog : CustomDialogFragment {
    /**
     * One-shot guards: rewardClaimed covers the new-user video, and awardClaimed below covers the
     * leave and award videos, so a repeated end-of-video callback on the same instance does
     * nothing. Each chained dialog is a new instance with fresh flags.
     */
    private var rewardClaimed = false

    //是否领取了奖励
    private var awardClaimed = false
    /**
     * Figures from setAwardData are today's credit, the summed awardSize of all sign days, and 100
     * minus that sum. The award layout shows all three, and the leave layout shows only the
     * difference.
     */
    private var awardSize = 0.0
    private var awardValue = 0.0
    private var awardDifference = 0.0
    /**
     * Invoked with the root view and this dialog by the new-user and packet close buttons. The
     * new-user dialog forwards it to the packet dialog it opens.
     */
    private var exitCallback: ((View, SignDialog) -> Unit)? = null
    /**
     * Receives freshly computed figures after a leave or award video, or zeros after a progress
     * video. It is passed on to each follow-up award dialog.
     */
    private var awardCallback: ((awardSize: Double, awardValue: Double, awardDifference: Double) -> Unit)? =
        null

    constructor() : super()
    private var activity: AdBaseActivity<*, *>? = null
    private var dialogLayoutId = -1

    /**
     * The layout id goes to the super constructor for inflation and is also kept in dialogLayoutId to
     * choose the branch in onContentViewCreated.
     */
    constructor(mActivity: AdBaseActivity<*, *>, layoutId: Int) : super(layoutId) {
        this.activity = mActivity
        this.dialogLayoutId = layoutId
    }

    /**
     * Keeps a single handler, and a later call replaces it.
     */
    fun setOnExit(onExit: (View, exitDialog: SignDialog) -> Unit) {
        exitCallback = onExit
    }

    /**
     * Stores the values as given, with no checks. The layouts read them only when the view is
     * created, so call this before show.
     */
    fun setAwardData(
        size: Double,
        value: Double,
        difference: Double,
        callback: ((awardSize: Double, awardValue: Double, awardDifference: Double) -> Unit)?
    ) {
        awardSize = size
        awardValue = value
        awardDifference = difference
        awardCallback = callback
    }

    /**
     * 新用户弹窗点击关闭按钮
     */
    private fun onNewUserCloseClick(viewLayout: View, view: View) {
        // 点击叉关闭弹窗，按一天签到进度处理
        MMKVUtil.save("isOneSign_KEY", true)
        // The flag is saved before the callback runs, so the handler already sees the one-day sign
        // state.
        exitCallback?.invoke(viewLayout, this)
    }

    /**
     * 恭喜发财弹窗点击关闭按钮
     */
    private fun onPacketCloseClick(viewLayout: View, view: View) {
        exitCallback?.invoke(viewLayout, this)
    }

    /**
     * 点击恭喜发财弹出
     */
    private fun onPacketOpenClick(view: View) {
        // After the video, this dialog is dismissed first and then RedPacketActivity is started
        // with request code 100.
        activity!!.run {
            //打开激励视频
            this.startRewardVideoAD(
                rewardOverCallback = {
                    dismiss()
                    // 跳转至红包页面
                    startActivityForResult(
                        Intent(
                            this,
                            RedPacketActivity::class.java
                        ), 100
                    )
                }
            )
        }

    }

    /**
     * 新人红包页面点击关闭按钮
     */
    private fun onAwardCloseClick(view: View) {
        // 关闭
        dismiss()
    }

    /**
     * 新人红包页面关闭并刷新红包列表
     */
    private fun onAwardOpenClick(view: View) {
        // The list is refreshed only when the host is RedPacketActivity; other hosts just lose the
        // dialog.
        dismiss()
        // 根据情况回调刷新红包列表
        if (activity is RedPacketActivity) {
            (activity as RedPacketActivity).refreshAdapter()
        }
    }

    /**
     * 获客弹窗点击关闭按钮
     */
    private fun onLeaveCloseClick(view: View) {
        // 关闭
        dismiss()
    }

    /**
     * 获客弹窗点击返回
     */
    private fun onLeaveBackClick(view: View) {
        // 关闭
        dismiss()
        // 关闭当前页面
        activity!!.finish()
    }

    /**
     * 获客弹窗点击留下按钮
     */
    private fun onLeaveBehindClick(view: View) {
        // Uses the same crediting path as the award layout's bottom button, but without the
        // ten-per-day check.
        activity!!.run {
            //打开激励视频
            this.startRewardVideoAD(
                rewardOverCallback = {
                    if (!awardClaimed) {
                        // Set before anything else, so a repeated end-of-video callback skips the
                        // whole block, including a second credit.
                        awardClaimed = true
                        dismiss()
                        // 刷新原页面数据
                        //查询今天是否有对应的签到数据，有的话就计算奖励
                        var awardSize = 0.0
                        // These locals shadow the dialog's own award fields, which stay unchanged.
                        // All three stay zero if there is no sign list, no record for today or a
                        // zero reward.
                        var awardValue = 0.0
                        var awardDifference = 0.0
                        val list = RedPacketRepository.signDays()
                        if (list != null) {
                            val todaySign = RedPacketRepository.todaySign(list)
                            if (todaySign != null) {
                                val money = RedPacketRepository.todayReward(list)
                                // A zero reward writes nothing, and the next dialog shows zeros.
                                if (money != 0.0) {
                                    //修改签到记录
                                    todaySign.isSign = true
                                    todaySign.signCount++
                                    todaySign.awardSize += money
                                    RedPacketRepository.saveSignDays(list)
                                    // The sum runs after today's record is updated, so it includes
                                    // the new credit. For example, days of 30.5 and 12.0 with
                                    // money 5.0 give 30.5 + 17.0 = 47.5 and a difference of 52.5.
                                    for (day in list) {
                                        awardValue += day.awardSize
                                    }
                                    awardDifference = 100 - awardValue
                                    awardSize = money
                                }
                            }
                        }
                        // The callback is reported before the follow-up dialog is shown, using the
                        // same three values.
                        awardCallback?.invoke(awardSize, awardValue, awardDifference)
                        // 弹出获得新人签到奖励弹窗
                        val newAwards = SignDialog(
                            activity as AdBaseActivity<*, *>,
                            R.layout.dialog_sign_award_layout
                        )
                        // The chained award dialog carries the figures and the same awardCallback,
                        // but not exitCallback.
                        newAwards.setAwardData(
                            awardSize, awardValue, awardDifference, awardCallback
                        )
                        newAwards.show(supportFragmentManager, "newAwards")
                        // 根据情况回调刷新红包列表
                        if (activity is RedPacketActivity) {
                            (activity as RedPacketActivity).refreshAdapter()
                        }
                    }
                }
            )
        }
    }

    /**
     * 签到进度弹窗点击关闭按钮
     */
    private fun onDelayCloseClick(view: View) {
        // 关闭
        dismiss()
    }

    /**
     * All binding happens here, including the packet layout's crediting, so it runs each time the
     * content view is created rather than at construction.
     */
    override fun onContentViewCreated(viewLayout: View) {
        super.onContentViewCreated(viewLayout)

        // Without a host activity no listener is bound, since the branches need it for videos,
        // strings and follow-up dialogs.
        if (activity == null) return

        //签到点击触发Dialog
        when (dialogLayoutId) {
            // In the new-user layout, both the close button and the sign button end with the
            // one-day flag saved.
            R.layout.dialog_sign_new_user_layout -> {
                // 首次签到获得开启红包弹窗,按一天签到进度处理，点击后弹出下一个红包弹窗
                setAnimationsEnabled(false)
                //设置监听事件
                viewLayout.findViewById<View>(R.id.but_close_dialog).setOnClickListener {
                    onNewUserCloseClick(viewLayout, it)
                }
                val ll_sign_new_user = viewLayout.findViewById<View>(R.id.but_sign_new_user)
                ClickUtils.click(ll_sign_new_user, 2000) {
                    activity!!.run {
                        // The flag is saved in rewardCallback, separately from rewardOverCallback,
                        // which replaces this dialog with the packet dialog once.
                        this.startRewardVideoAD(
                            isShowRewardOverDialog = true,
                            rewardCallback = {
                                //出现激励视频就算,激励视频弹出后退出就默认签到完成一天
                                MMKVUtil.save("isOneSign_KEY", true)
                            },
                            rewardOverCallback = {
                                if (!rewardClaimed) {
                                    rewardClaimed = true
                                    dismiss()
                                    //弹窗新手签到奖励红包
                                    val newAwards =
                                        SignDialog(
                                            activity as AdBaseActivity<*, *>,
                                            R.layout.dialog_sign_new_user_packet_layout
                                        )
                                    // exitCallback is forwarded only when set; the packet dialog's
                                    // close button then calls the same handler.
                                    exitCallback?.run { newAwards.setOnExit(this) }
                                    newAwards.show(supportFragmentManager, "newUser")
                                }
                            }
                        )
                    }
                }

            }

            // The packet layout credits today's reward as soon as the view is built, before any
            // tap. A rebuilt view runs the crediting again.
            R.layout.dialog_sign_new_user_packet_layout -> {
                // 点击首次签到开红包
                setAnimationsEnabled(false)
                //设置监听事件
                viewLayout.findViewById<View>(R.id.but_close_dialog).setOnClickListener {
                    onPacketCloseClick(viewLayout, it)
                }
                val tv_dialog_sign_packet =
                    viewLayout.findViewById<TextView>(R.id.tv_dialog_sign_packet)
                var packageName = requireContext().packageName
                // The gradient is applied only when the app's package name is none of the five
                // listed.
                if (packageName != "com.csxx.themerings" && packageName != "com.cssf.cruelhappyrings" && packageName != "com.jallenia.pointrings" && packageName != "com.cshq.crueldazzlerings" && packageName != "com.csxa.luckyrings") {
                    val textSize = tv_dialog_sign_packet.paint.textSize
                    val startColor = Color.parseColor("#FFAA2A")
                    val endColor = Color.parseColor("#FF5601")
                    // The vertical gradient spans from y 0 to the text size in pixels, going from
                    // the first color to the second.
                    val linearGradient = LinearGradient(
                        0f, 0f, 0f, textSize,
                        startColor,
                        endColor,
                        Shader.TileMode.CLAMP // 使用CLAMP模式以保持颜色不会超出设定的范围
                    )
                    // Setting a shader on the paint does not redraw the view by itself; invalidate
                    // requests a new draw.
                    tv_dialog_sign_packet.paint.setShader(linearGradient)
                    tv_dialog_sign_packet.invalidate()
                }

                val tv_dialog_sign_val_packet =
                    viewLayout.findViewById<TextView>(R.id.tv_dialog_sign_val_packet)
                // Follows the same update steps as the video-driven paths: mark the day signed,
                // bump signCount, add money to today's awardSize, then save the whole list.
                val list = RedPacketRepository.signDays()
                if (list != null) {
                    val todaySign = RedPacketRepository.todaySign(list)
                    if (todaySign != null) {
                        val money = RedPacketRepository.todayReward(list)
                        if (money != 0.0) {
                            //修改签到记录
                            todaySign.isSign = true
                            todaySign.signCount++
                            todaySign.awardSize += money
                            RedPacketRepository.saveSignDays(list)
                            //设置奖励金额
                            tv_dialog_sign_val_packet.text = RedPacketRepository.formatMoney(money)
                            // Appends one record to the end of the stored list, or starts a new
                            // list when none is stored. The record is titled with the app name and
                            // stamped with the current time.
                            val mRewardRecords: List<RewardRecord> = RedPacketRepository.rewardRecords().orEmpty() + listOf(
                                RewardRecord(
                                    R.mipmap.ic_reward_first,
                                    "${activity!!.getString(R.string.app_name)}送现金",
                                    TimeFormatter.now(), RedPacketRepository.toRewardMoney(money)
                                ),
                            )
                            RedPacketRepository.saveRewardRecords(mRewardRecords)
                        }
                    }
                }
                // 预加载激励视频
                activity?.let {
                    it.prepareVideo(it)
                }

                val but_dialog_sign_val_packet =
                    viewLayout.findViewById<View>(R.id.but_dialog_sign_val_packet)
                but_dialog_sign_val_packet.setOnClickListener {
                    onPacketOpenClick(it)
                }
            }

            // The award layout shows the figures from setAwardData, and its bottom button earns
            // another credit, up to ten per day.
            R.layout.dialog_sign_award_layout -> {
                //首次签到后金币弹窗
                LogUtil.d("zfj", "dialog_sign_award_layout")
                //设置监听事件
                viewLayout.findViewById<View>(R.id.but_close_dialog).setOnClickListener {
                    onAwardCloseClick(it)
                }
                //赋值
                val tvSignAwardSize = viewLayout.findViewById<TextView>(R.id.tv_sign_award_size)
                val tv_dialog_sign_val_packet =
                    viewLayout.findViewById<TextView>(R.id.tv_dialog_sign_val_packet)
                val tvSignAwardDifference =
                    viewLayout.findViewById<TextView>(R.id.tv_sign_award_difference_size)
                tvSignAwardSize.text = RedPacketRepository.formatMoney(awardSize)
                tv_dialog_sign_val_packet.text = RedPacketRepository.formatMoney(awardValue)
                tvSignAwardDifference.text = RedPacketRepository.formatMoney(awardDifference)

                // 预加载激励视频
                activity?.let {
                    it.prepareVideo(it)
                }

                val but_close_dialog =
                    viewLayout.findViewById<ImageView>(R.id.but_close_dialog)
                // Setting a second listener on the same close button replaces the first, so a tap
                // dismisses and refreshes the list through onAwardOpenClick.
                but_close_dialog.setOnClickListener {
                    onAwardOpenClick(it)
                }

                val but_dialog_award_bottom =
                    viewLayout.findViewById<View>(R.id.but_dialog_sign_val_packet)
                ClickUtils.click(but_dialog_award_bottom, 2000) {
                    val signDays = RedPacketRepository.signDays() ?: ArrayList()
                    val todaySign = RedPacketRepository.todaySign(signDays)
                    // A missing record for today counts as 10, so the button is blocked. For
                    // example, signCount 9 passes, the video credits it to 10, and the next tap
                    // shows the toast.
                    if ((todaySign?.signCount ?: 10) >= 10) {
                        ToastUtil.showLong("当天赚钱次数已经用光了，请明天再来~")
                        return@click
                    }
                    activity!!.run {
                        //打开激励视频
                        this.startRewardVideoAD(
                            rewardOverCallback = {
                                LogUtil.d("zfj", "onReward")
                                if (!awardClaimed) {
                                    awardClaimed = true
                                    dismiss()
                                    // 刷新原页面数据
                                    //查询今天是否有对应的签到数据，有的话就计算奖励
                                    var awardSize = 0.0
                                    // Mirrors onLeaveBehindClick. Because the chained dialog
                                    // reuses this layout, each finished video opens a fresh award
                                    // dialog until today's count reaches ten.
                                    var awardValue = 0.0
                                    var awardDifference = 0.0
                                    val list = RedPacketRepository.signDays()
                                    if (list != null) {
                                        val todaySign = RedPacketRepository.todaySign(list)
                                        if (todaySign != null) {
                                            val money = RedPacketRepository.todayReward(list)
                                            if (money != 0.0) {
                                                //修改签到记录
                                                todaySign.isSign = true
                                                todaySign.signCount++
                                                todaySign.awardSize += money
                                                RedPacketRepository.saveSignDays(list)
                                                for (day in list) {
                                                    awardValue += day.awardSize
                                                }
                                                awardDifference = 100 - awardValue
                                                awardSize = money
                                            }
                                        }
                                    }
                                    awardCallback?.invoke(awardSize, awardValue, awardDifference)
                                    // 弹出获得新人签到奖励弹窗
                                    val newAwards = SignDialog(
                                        activity as AdBaseActivity<*, *>,
                                        R.layout.dialog_sign_award_layout
                                    )
                                    newAwards.setAwardData(
                                        awardSize, awardValue, awardDifference, awardCallback
                                    )
                                    newAwards.show(supportFragmentManager, "newAwards")
                                    // 根据情况回调刷新红包列表
                                    if (activity is RedPacketActivity) {
                                        (activity as RedPacketActivity).refreshAdapter()
                                    }
                                }
                            }
                        )
                    }
                }
            }

            // The leave layout shows the stored difference. Back dismisses and finishes the host,
            // while the stay button runs onLeaveBehindClick.
            R.layout.dialog_sign_leave_layout -> {
                //获客弹窗
                // 设置监听事件
                viewLayout.findViewById<View>(R.id.but_close_dialog).setOnClickListener {
                    onLeaveCloseClick(it)
                }
                // 赋值
                val tvSignLeaveVal = viewLayout.findViewById<TextView>(R.id.tv_sign_leave_val)
                // Only awardDifference is used here, and it is 0.0 unless setAwardData was called.
                tvSignLeaveVal.text = RedPacketRepository.formatMoney(awardDifference)
                viewLayout.findViewById<View>(R.id.but_sign_leave_back).setOnClickListener {
                    onLeaveBackClick(it)
                }
                // 预加载激励视频
                activity?.let {
                    it.prepareVideo(it)
                }

                val but_sign_leave_behind =
                    viewLayout.findViewById<View>(R.id.but_sign_leave_behind)
                but_sign_leave_behind.setOnClickListener {
                    onLeaveBehindClick(it)
                }
            }

            // In the progress layout, both the text and the ring come from
            // RedPacketRepository.progress(), which is read twice.
            R.layout.dialog_sign_delay_layout -> {
                //签到进度弹窗
                // 设置监听事件
                viewLayout.findViewById<View>(R.id.but_close_dialog).setOnClickListener {
                    onDelayCloseClick(it)
                }
                // 赋值
                val tvProgressDelayVal =
                    viewLayout.findViewById<TextView>(R.id.progress_delay_val)
                val progressDelay =
                    viewLayout.findViewById<CircularProgressBar>(R.id.progress_delay)
                // The remaining amount, 100 minus progress, is inserted into the string resource's
                // format.
                tvProgressDelayVal.text = String.format(
                    activity!!.getString(R.string.sign_dialog_txt_20),
                    RedPacketRepository.formatMoney((100 - RedPacketRepository.progress()))
                )
                // toInt drops any fraction. For example, if progress() returns 47.5, the text
                // shows 52.5 and the ring shows 47.
                progressDelay.progress = RedPacketRepository.progress().toInt()

                // 预加载激励视频
                activity?.let {
                    it.prepareVideo(it)
                }

                val but_dialog_delay_bottom =
                    viewLayout.findViewById<View>(R.id.but_dialog_sign_val_packet)
                ClickUtils.click(but_dialog_delay_bottom, 2000) {
                    val signDays = RedPacketRepository.signDays() ?: ArrayList()
                    val todaySign = RedPacketRepository.todaySign(signDays)
                    // Applies the same ten-per-day limit as the award layout, but this path
                    // credits nothing itself.
                    if ((todaySign?.signCount ?: 10) >= 10) {
                        ToastUtil.showLong("当天赚钱次数已经用光了，请明天再来~")
                        return@click
                    }
                    // After the video only zeros go to awardCallback, and the list is refreshed
                    // when the host is RedPacketActivity.
                    activity!!.run {
                        //打开激励视频
                        this.startRewardVideoAD(
                            rewardOverCallback = {
                                dismiss()
                                // 根据情况回调刷新红包列表
                                awardCallback?.invoke(0.0, 0.0, 0.0)
                                if (activity is RedPacketActivity) {
                                    (activity as RedPacketActivity).refreshAdapter()
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
