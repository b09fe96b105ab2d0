/*
 * Runs a seven-day red-packet sign-in screen where each day allows up to ten reward claims, and
 * the running total is shown against a 100.00 target. Sign state (a list of SignDay), reward
 * history and money formatting all come from RedPacketRepository. signToday changes today's
 * SignDay, saves it back, and then repaints the money, the progress bar, the button text and the
 * day tiles. initView builds the screen and, when today still has claims left, runs signToday once
 * straight away. Pressing back with claims left opens a leave dialog instead of closing, and on
 * day 7 a main-looper Handler refreshes an expiry countdown every second until the activity is
 * destroyed.
 */
package com.jallenia.sign_utils.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LogUtil
import com.csht.cruelmerings.R
import com.jallenia.sign_utils.bean.RedPacketItem
import com.jallenia.sign_utils.bean.RewardRecord
import com.jallenia.sign_utils.bean.SignBack
import com.jallenia.sign_utils.bean.SignDay
import com.jallenia.sign_utils.dialog.SignDialog
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityRedPacketBinding
import unnamed.MarqueeAdapter
import unnamed.RedPacketRepository
import unnamed.RewardHistoryAdapter
import unnamed.TimeFormatter
import com.obsadex.ringelves.util.ClickUtils
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlin.math.min

/**
 * 描述：红包签到
 */
class RedPacketActivity : AdBaseActivity<BaseViewModel<*>, ActivityRedPacketBinding>() {

    /**
     * Start-of-day timestamp of today's SignDay. It is set only on day 7, just before the first
     * countdown message, because the handler compares its calendar date with the repository's
     * current date on every tick.
     */
    private var signDate = 0L
    /**
     * Guards the automatic signToday call in initView, so opening the screen claims at most one
     * reward per activity instance.
     */
    private var autoAwardShown = false
    /**
     * Assigned in initView before the first refreshAdapter call; calling refreshAdapter earlier
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RewardHistoryAdapter
    /**
     * The list handed to RewardHistoryAdapter when it is created. refreshAdapter reassigns this
     * field to a new empty list and writes records into adapter.data, so read adapter.data for the
     * rows on screen.
     */
    private var rewardList: MutableList<RewardRecord> = ArrayList()
    /**
     * Reset before each reward video and set on the first reward callback, so one video triggers
     * signToday once even if the callback runs again.
     */
    private var adRewarded = false

    // Message 110 updates the expiry countdown and re-posts itself every second while the sign date is today
    private val countdownHandler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        if (msg.what == 110) {
            // now comes from the repository's clock and decides whether the sign date is still
            // today. base comes from the device clock and supplies the time of day used for the
            // countdown offsets.
            val now = RedPacketRepository.currentCalendar()
            val base = Calendar.getInstance()
            // clear() comes before set because set(year, month, day, h, m, s) leaves MILLISECOND
            // untouched; without it the current instant's milliseconds would stay in the result.
            val midnight = Calendar.getInstance().apply {
                clear()
                set(
                    base.get(Calendar.YEAR),
                    base.get(Calendar.MONTH),
                    base.get(Calendar.DAY_OF_MONTH),
                    0,
                    0,
                    0
                )
            }
            // Each offset below is added to today's local midnight. At 22:30:15.400 the offsets
            // are 1 h, 29 min, 44 s and 600 ms, the time left to midnight. The max(…, 0) clamps
            // never take effect for valid field values.
            val hours = max(23 - base.get(Calendar.HOUR_OF_DAY), 0)
            midnight.add(Calendar.HOUR, hours)
            val minutes = max(59 - base.get(Calendar.MINUTE), 0)
            midnight.add(Calendar.MINUTE, minutes)
            val seconds = max(59 - base.get(Calendar.SECOND), 0)
            midnight.add(Calendar.SECOND, seconds)
            // Uses 1000 minus the millisecond, so a zero millisecond adds a full second: at
            // 23:59:59.000 the offsets are 0, 0, 0 and 1000, which gives 00:00:01.000.
            val millis = max(1000 - base.get(Calendar.MILLISECOND), 0)
            midnight.add(Calendar.MILLISECOND, millis)
            LogUtil.e("当前倒计时：$hours:$minutes:$seconds:$millis")
            // signDate holds epoch millis. Comparing only year, month and day makes any instant
            // within the sign day count as a match.
            val signCalendar = Calendar.getInstance().apply { time = Date(signDate) }
            if (signCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                signCalendar.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                signCalendar.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)
            ) {
                // formatCountdown receives midnight.time.time, which is the epoch value of today's
                // date at a clock time equal to the time left, not a plain duration.
                mDataBinding.tvExpire.text =
                    String.format("%s后现金失效", TimeFormatter.formatCountdown(midnight.time.time))
                // The next tick is armed only in this branch, so the ticks stop once the sign date
                // no longer matches today. onDestroy removes any tick that is still pending.
                scheduleCountdown()
            } else {
                // No message is rescheduled here, so this text stays until the screen is rebuilt.
                mDataBinding.tvExpire.text = "现金已失效"
            }
        }
        // Returning false lets the Handler go on to its own handleMessage, which does nothing for
        // a plain Handler, so every tick is fully handled in this callback.
        false
    })

    /**
     * Fixed entries for rvMarquee, each with an avatar mipmap, a text and a relative-time label.
     * They are passed straight to MarqueeAdapter and never read from the repository.
     */
    private val marqueeItems = listOf(
        RedPacketItem(R.mipmap.ic_head, "下雨不打伞轻松提现了", "5天前"),
        RedPacketItem(R.mipmap.ic_random_1, "紫苏田螺轻松提现了", "7天前"),
        RedPacketItem(R.mipmap.ic_random_2, "cf火麒麟轻松提现了", "8天前"),
        RedPacketItem(R.mipmap.ic_random_3, "怒焰暴龙兽轻松提现了", "9天前"),
        RedPacketItem(R.mipmap.ic_random_4, "和和气气轻松提现了", "10天前"),
        RedPacketItem(R.mipmap.ic_random_5, "平安是福轻松提现了", "10天前"),
        RedPacketItem(R.mipmap.ic_random_6, "猪八戒轻松提现了", "10天前"),
        RedPacketItem(R.mipmap.ic_random_7, "常住民轻松提现了", "5天前"),
        RedPacketItem(R.mipmap.ic_random_8, "熬夜冠军轻松提现了", "7天前"),
        RedPacketItem(R.mipmap.ic_random_9, "倒霉熊轻松提现了", "8天前"),
        RedPacketItem(R.mipmap.ic_random_10, "抬头45°轻松提现了", "31分钟前"),
        RedPacketItem(R.mipmap.ic_random_11, "西洲轻松提现了", "33分钟前"),
        RedPacketItem(R.mipmap.ic_random_12, "意中人轻松提现了", "47分钟前"),
        RedPacketItem(R.mipmap.ic_random_13, "帅的被人砍轻松提现了", "45分钟前"),
        RedPacketItem(R.mipmap.ic_random_14, "独立日轻松提现了", "16分钟前"),
        RedPacketItem(R.mipmap.ic_random_15, "独立的猫轻松提现了", "24分钟前"),
        RedPacketItem(R.mipmap.ic_random_16, "幸福一辈子轻松提现了", "35分钟前"),
        RedPacketItem(R.mipmap.ic_random_17, "聪慧轻松提现了", "30分钟前"),
        RedPacketItem(R.mipmap.ic_random_18, "体贴温柔轻松提现了", "29分钟前"),
        RedPacketItem(R.mipmap.ic_random_19, "瓜子轻松提现了", "25分钟前"),
        RedPacketItem(R.mipmap.ic_random_20, "定义的风轻松提现了", "54分钟前"),
        RedPacketItem(R.mipmap.ic_random_21, "美腻仙女轻松提现了", "55分钟前"),
        RedPacketItem(R.mipmap.ic_random_22, "一眼万年轻松提现了", "59分钟前"),
        RedPacketItem(R.mipmap.ic_random_23, "枫叶轻松提现了", "55分钟前"),
        RedPacketItem(R.mipmap.ic_random_24, "冷轻松提现了", "15分钟前"),
        RedPacketItem(R.mipmap.ic_random_25, "金东轻松提现了", "44分钟前"),
        RedPacketItem(R.mipmap.ic_random_26, "好吃鬼轻松提现了", "12分钟前"),
    )

    override fun getLayoutId(): Int = R.layout.activity_red_packet

    /**
     * Paints the stored state first (expiry, day tiles, progress, button), then binds the
     * adapters, refreshAdapter and the click listeners. The auto-claim runs last, so the views it
     * repaints already hold the stored values.
     */
    override fun initView() {
        // statusBarDarkFont(false) keeps the status bar icons light over the screen's header.
        ImmersionBar.with(this).statusBarDarkFont(false).init()

        updateExpiryCountdown()
        updateSignItems()
        updateProgress()
        updateRewardText()

        // The deposit button opens the delay dialog, whose confirm callback claims a reward
        // through signToday.
        mDataBinding.btnDeposit.setOnClickListener {
            showDepositDialog(it)
        }
        // Shows the same progress() value that updateProgress uses for the bar.
        mDataBinding.tvMoney.text = RedPacketRepository.formatMoney(RedPacketRepository.progress())

        mDataBinding.rvMarquee.adapter = MarqueeAdapter(this, marqueeItems)
        // The adapter must exist before refreshAdapter, which fills adapter.data from the stored
        // records.
        adapter = RewardHistoryAdapter(rewardList)
        mDataBinding.rvRecord.adapter = adapter
        refreshAdapter()
        bindClickListeners()

        // For the listed packages the remaining count goes into tv_num and the button says only
        // 立即赚钱; other packages put the count in the button text. Either way the count is 10 minus
        // today's signCount, so signCount 3 shows ×7, and a missing day list or today entry shows
        // 10.
        val days = RedPacketRepository.signDays()
        // These apps show the remaining count in a separate tv_num view
        if (packageName == "com.csxx.themerings" || packageName == "com.csxc.movingrings" || packageName == "com.cssg.freerings" || packageName == "com.cssf.cruelhappyrings" || packageName == "com.jallenia.pointrings" || packageName == "com.cshq.crueldazzlerings" || packageName == "com.csxa.luckyrings" || packageName == "com.csch.coolhirings" || packageName == "com.csht.cruelmerings") {
            mDataBinding.tvReward.text = "立即赚钱"
            if (days != null && days.isNotEmpty()) {
                val today = RedPacketRepository.todaySign(days)
                if (today != null) {
                    // The safe call skips layouts that have no tv_num view.
                    findViewById<TextView>(R.id.tv_num)?.text = "×${10 - today.signCount}"
                } else {
                    findViewById<TextView>(R.id.tv_num)?.text = "×10"
                }
            } else {
                findViewById<TextView>(R.id.tv_num)?.text = "×10"
            }
        } else {
            mDataBinding.tvReward.text = when {
                days.isNullOrEmpty() -> "立即赚钱 × 10次"
                else -> {
                    val today = RedPacketRepository.todaySign(days)
                    if (today != null) {
                        "立即赚钱 × ${10 - today.signCount}次"
                    } else {
                        "立即赚钱 × 10次"
                    }
                }
            }
        }
        // When today has 0 to 9 claims, opening the screen runs signToday once without a video.
        // That adds today's reward and opens the award dialog unless the claim was the tenth.
        val daysInner = RedPacketRepository.signDays()
        if (daysInner != null) {
            val today = RedPacketRepository.todaySign(daysInner)
            if (today != null && today.signCount < 10 && !autoAwardShown) {
                autoAwardShown = true
                signToday()
            }
        }
    }

    /**
     * The screen reads the repository directly and has no LiveData to observe.
     */
    override fun initDataObserver() = Unit

    /**
     * Every exit reports RESULT_OK and posts SignBack: the back button, ivBack and the default
     * back path, which ends in finish.
     */
    override fun finish() {
        setResult(RESULT_OK)
        EventBus.getDefault().post(SignBack())
        super.finish()
    }

    /**
     * MissingSuperCall is suppressed because the dialog path returns without calling super, which
     * keeps the activity open.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // With fewer than ten claims today, back opens the leave dialog; with ten claims, no day
        // list or no today entry, it falls through to the default back.
        val days = RedPacketRepository.signDays()
        if (days != null) {
            val today = RedPacketRepository.todaySign(days)
            if (today != null) {
                if (10 > today.signCount) {
                    var todayReward = 0.0
                    var baseDeposit = 0.0
                    var toDeposit = 0.0
                    // Works out the dialog amounts. todayReward comes from the repository,
                    // baseDeposit is today's awardSize and toDeposit is 100 minus that, so an
                    // awardSize of 62.5 gives 37.5. A zero reward sends all three as zero.
                    val daysInner = RedPacketRepository.signDays()
                    if (daysInner != null) {
                        val todaySign = RedPacketRepository.todaySign(daysInner)
                        if (todaySign != null) {
                            todayReward = RedPacketRepository.todayReward(daysInner)
                            if (todayReward != 0.0 && todaySign.signCount < 10) {
                                baseDeposit = todaySign.awardSize
                                toDeposit = TARGET_MONEY - baseDeposit
                            } else {
                                todayReward = 0.0
                            }
                        }
                    }
                    // The callback repaints the views and appends a reward record, but it does not
                    // change signCount or awardSize. The remaining text here is worked out from
                    // total rather than from the diff the dialog passes in.
                    val dialog = SignDialog(this, R.layout.dialog_sign_leave_layout)
                    dialog.setAwardData(todayReward, baseDeposit, toDeposit) { award, total, diff ->
                        mDataBinding.tvMoney.text =
                            RedPacketRepository.formatMoney(total)
                        mDataBinding.tvRemain.text =
                            "仅差${RedPacketRepository.formatMoney(TARGET_MONEY - total)}即可提现！"
                        // The bar takes the integer part of the total, so 62.9 shows as 62.
                        mDataBinding.progressBar.setProgress(total.toInt())
                        mDataBinding.tvReward.text = if (packageName == "com.csxx.themerings" || packageName == "com.csxc.movingrings" || packageName == "com.cssg.freerings" || packageName == "com.cssf.cruelhappyrings" || packageName == "com.jallenia.pointrings" || packageName == "com.cshq.crueldazzlerings" || packageName == "com.csxa.luckyrings") {
                            "立即赚钱"
                        } else {
                            "立即赚钱 × ${10 - RedPacketRepository.todaySign(RedPacketRepository
                                .signDays() ?: ArrayList())!!.signCount}次"
                        }
                        // Only the seven packages listed here get their tv_num rewritten in this
                        // callback.
                        if (packageName == "com.csxx.themerings" || packageName == "com.csxc.movingrings" || packageName == "com.cssg.freerings" || packageName == "com.cssf.cruelhappyrings" || packageName == "com.jallenia.pointrings" || packageName == "com.cshq.crueldazzlerings" || packageName == "com.csxa.luckyrings") {
                            findViewById<TextView>(R.id.tv_num)?.text = "×${10 - RedPacketRepository.todaySign(RedPacketRepository
                                .signDays() ?: ArrayList())!!.signCount}"
                        }
                        updateRewardText()
                        updateSignItems()
                        val existing =
                            RedPacketRepository.rewardRecords() ?: ArrayList()
                        // The award is floored to two decimals through BigDecimal of the exact
                        // double, so 1.239 becomes 1.23 and 0.29, stored in binary as 0.28999…,
                        // becomes 0.28.
                        existing.add(
                            RewardRecord(
                                R.mipmap.ic_reward_video,
                                "活动奖励得",
                                TimeFormatter.now(),
                                BigDecimal(award).setScale(2, BigDecimal.ROUND_FLOOR).toDouble()
                            )
                        )
                        // Saves the list but does not call refreshAdapter, so the history list on
                        // screen shows this record only after the next refreshAdapter call.
                        RedPacketRepository.saveRewardRecords(existing)
                    }
                    // The dialog goes through the fragment manager under the tag awardleave.
                    dialog.show(supportFragmentManager, "awardleave")
                    // Skips super.onBackPressed, so the activity stays open while the dialog
                    // shows.
                    return
                }
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Removes any pending countdown tick so the handler does not write to the binding after
        // the activity is destroyed.
        countdownHandler.removeMessages(110)
        super.onDestroy()
    }

    private fun bindClickListeners() {
        // ivBack goes through onBackPressed, so the leave dialog also applies to the on-screen
        // back arrow.
        mDataBinding.ivBack.setOnClickListener {
            onBackClicked(it)
        }

        mDataBinding.tvRule.setOnClickListener {
            openRuleActivity(it)
        }
        // The reward button goes through ClickUtils with a 2000 ms interval before starting the
        // video.
        ClickUtils.click(mDataBinding.tvReward, 2000L) {
            adRewarded = false
            // The lambda passed third is the one that claims the reward; the adRewarded flag turns
            // any repeated call for the same click into a no-op.
            startRewardVideoAD(false, null, {
                if (adRewarded) return@startRewardVideoAD
                adRewarded = true
                signToday()
            })
        }
    }

    /**
     * The view argument is unused; it only opens the rule screen.
     */
    private fun openRuleActivity(view: View) {
        startActivity(Intent(this, RedPacketRuleActivity::class.java))
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }
    /**
     * Claims one reward when today's entry exists, the repository reward is non-zero and signCount
     * is below 10. It marks the day signed, adds one to signCount, adds the reward to awardSize,
     * saves the days and appends a history record. It then repaints the screen and opens the award
     * dialog unless today now has ten claims. In every other case reward, progress and remaining
     * stay at zero for the dialog.
     */
    private fun signToday() {
        var reward = 0.0
        var progress = 0.0
        var remaining = 0.0
        val days = RedPacketRepository.signDays()
        if (days != null) {
            val today = RedPacketRepository.todaySign(days)
            if (today != null) {
                reward = RedPacketRepository.todayReward(days)
                if (reward != 0.0 && today.signCount < 10) {
                    today.isSign = true
                    today.signCount += 1
                    today.awardSize += reward
                    // Read before saveSignDays. A total of exactly 0.0 marks the first reward ever
                    // and selects the ic_reward_first record with the app-name title.
                    val isEmpty = RedPacketRepository.progress() == 0.0
                    RedPacketRepository.saveSignDays(days)
                    LogUtil.e("签到天数：=》${today.indexDate}")

                    // The total covers every day's awardSize, not just today's: days at 30, 20 and
                    // 12.5 give 62.5, so remaining is 37.5.
                    progress = days.sumOf { it.awardSize }
                    remaining = TARGET_MONEY - progress
                    val existing =
                        RedPacketRepository.rewardRecords() ?: ArrayList()
                    // The first reward gets a welcome record; later ones get the video-reward
                    // record. Both are floored to two decimals.
                    if (isEmpty) {
                        existing.add(
                            RewardRecord(
                                R.mipmap.ic_reward_first,
                                getString(R.string.app_name) + "送现金",
                                TimeFormatter.now(),
                                BigDecimal(reward).setScale(2, BigDecimal.ROUND_FLOOR).toDouble()
                            )
                        )
                        RedPacketRepository.saveRewardRecords(existing)
                    } else {
                        existing.add(
                            RewardRecord(
                                R.mipmap.ic_reward_video,
                                "活动奖励得",
                                TimeFormatter.now(),
                                BigDecimal(reward).setScale(2, BigDecimal.ROUND_FLOOR).toDouble()
                            )
                        )
                        RedPacketRepository.saveRewardRecords(existing)
                    }
                    // Reloads the history from the records just saved.
                    refreshAdapter()
                    mDataBinding.tvMoney.text = RedPacketRepository.formatMoney(progress)
                    mDataBinding.tvRemain.text =
                        "仅差${RedPacketRepository.formatMoney(remaining)}即可提现！"
                    // The bar shows the integer part of the new total.
                    mDataBinding.progressBar.setProgress(progress.toInt())
                    mDataBinding.tvReward.text =
                        if (packageName == "com.csxx.themerings" || packageName == "com.csxc.movingrings" || packageName == "com.cssg.freerings" || packageName == "com.cssf.cruelhappyrings" || packageName == "com.jallenia.pointrings" || packageName == "com.cshq.crueldazzlerings" || packageName == "com.csxa.luckyrings" || packageName == "com.csch.coolhirings" || packageName == "com.csht.cruelmerings") {
                            "立即赚钱"
                        } else {
                            "立即赚钱 × ${10 - RedPacketRepository.todaySign(RedPacketRepository
                                .signDays() ?: ArrayList())!!.signCount}次"
                        }
                    if (packageName == "com.csxx.themerings" || packageName == "com.csxc.movingrings" || packageName == "com.cssg.freerings" || packageName == "com.cssf.cruelhappyrings" || packageName == "com.jallenia.pointrings" || packageName == "com.cshq.crueldazzlerings" || packageName == "com.csxa.luckyrings" || packageName == "com.csch.coolhirings" || packageName == "com.csht.cruelmerings") {
                        findViewById<TextView>(R.id.tv_num)?.text = "×${10 - RedPacketRepository.todaySign(RedPacketRepository
                            .signDays() ?: ArrayList())!!.signCount}"
                    }
                    updateRewardText()
                    updateSignItems()
                } else {
                    reward = 0.0
                }
            }
        }
        // Re-reads the stored days after the claim. When today has exactly ten claims the dialog
        // is skipped; for example, the tenth claim takes signCount from 9 to 10 and the method
        // returns here. With no today entry the dialog still opens, showing zeros.
        val todayCheck = RedPacketRepository.todaySign(
            RedPacketRepository.signDays() ?: ArrayList()
        )
        if (todayCheck != null && todayCheck.signCount == 10) {
            return
        }
        // The award dialog shows this claim's reward, the new total and the remaining gap. Its
        // callback appends another record for the award it passes back, without changing the
        // SignDay.
        val dialog = SignDialog(this, R.layout.dialog_sign_award_layout)
        // Unlike the leave dialog, this callback uses the diff passed in by the dialog for the
        // remaining text.
        dialog.setAwardData(reward, progress, remaining) { award, total, diff ->
            mDataBinding.tvMoney.text = RedPacketRepository.formatMoney(total)
            mDataBinding.tvRemain.text =
                "仅差${RedPacketRepository.formatMoney(diff)}即可提现！"
            mDataBinding.progressBar.setProgress(total.toInt())
            mDataBinding.tvReward.text = if (packageName == "com.csxx.themerings" || packageName == "com.csxc.movingrings" || packageName == "com.cssg.freerings" || packageName == "com.cssf.cruelhappyrings" || packageName == "com.jallenia.pointrings" || packageName == "com.cshq.crueldazzlerings" || packageName == "com.csxa.luckyrings" || packageName == "com.csch.coolhirings" || packageName == "com.csht.cruelmerings") {
                "立即赚钱"
            } else {
                "立即赚钱 × ${10 - RedPacketRepository.todaySign(RedPacketRepository.signDays()
                    ?: ArrayList())!!.signCount}次"
            }
            if (packageName == "com.csxx.themerings" || packageName == "com.csxc.movingrings" || packageName == "com.cssg.freerings" || packageName == "com.cssf.cruelhappyrings" || packageName == "com.jallenia.pointrings" || packageName == "com.cshq.crueldazzlerings" || packageName == "com.csxa.luckyrings" || packageName == "com.csch.coolhirings" || packageName == "com.csht.cruelmerings") {
                findViewById<TextView>(R.id.tv_num)?.text = "×${10 - RedPacketRepository.todaySign(RedPacketRepository
                    .signDays() ?: ArrayList())!!.signCount}"
            }
            updateRewardText()
            updateSignItems()
            val existing = RedPacketRepository.rewardRecords() ?: ArrayList()
            existing.add(
                RewardRecord(
                    R.mipmap.ic_reward_video,
                    "活动奖励得",
                    TimeFormatter.now(),
                    BigDecimal(award).setScale(2, BigDecimal.ROUND_FLOOR).toDouble()
                )
            )
            RedPacketRepository.saveRewardRecords(existing)
        }
        // The dialog goes through the fragment manager under the tag awardDiaog.
        dialog.show(supportFragmentManager, "awardDiaog")
    }

    /**
     * Only on day 7 (indexDate 7) does the live countdown start. On days 1 to 6 the text shows 7
     * minus indexDate days, so day 3 reads 4天后现金失效. A missing day list or today entry shows the
     * sign-in period as expired.
     */
    private fun updateExpiryCountdown() {
        val days = RedPacketRepository.signDays()
        if (days != null) {
            val today = RedPacketRepository.todaySign(days)
            if (today != null) {
                if (today.indexDate == 7) {
                    // Set before the first message, because the handler reads signDate on every
                    // tick.
                    signDate = today.date
                    // The first tick runs as soon as the main looper reaches it; each later tick
                    // is queued by scheduleCountdown.
                    countdownHandler.sendEmptyMessage(110)
                } else {
                    mDataBinding.tvExpire.text = String.format("%s天后现金失效", 7 - today.indexDate)
                }
            } else {
                mDataBinding.tvExpire.text = "签到时间已过期"
            }
        } else {
            mDataBinding.tvExpire.text = "签到时间已过期"
        }
    }

    private fun scheduleCountdown() {
        // What value 110 means must match the check in countdownHandler; the delay gives one
        // refresh per second.
        countdownHandler.sendMessageDelayed(countdownHandler.obtainMessage(110), 1_000L)
    }

    /**
     * Repaints every stored day. refreshSignItems only ever sets signed or today states and never
     * resets a tile, so calling this again cannot undo a tile already drawn.
     */
    private fun updateSignItems() {
        val days = RedPacketRepository.signDays()
        if (days != null) {
            days.forEach { refreshSignItems(it) }
        }
    }

    /**
     * Picks one of three tile styles by package. The first style highlights today and tells past
     * signed days apart; the second greys the text of every signed day; the default only swaps the
     * packet icon and writes 已签. Unsigned days are left untouched, except today in the first
     * style.
     */
    private fun refreshSignItems(day: SignDay) {
        if (packageName == "com.csxx.themerings") {
            val bg1 = findViewById<ImageView>(R.id.iv_bg_1)
            val bg2 = findViewById<ImageView>(R.id.iv_bg_2)
            val bg3 = findViewById<ImageView>(R.id.iv_bg_3)
            val bg4 = findViewById<ImageView>(R.id.iv_bg_4)
            val bg5 = findViewById<ImageView>(R.id.iv_bg_5)
            val bg6 = findViewById<ImageView>(R.id.iv_bg_6)
            val bg7 = findViewById<ImageView>(R.id.iv_bg_7)
            // Today's local 00:00:00.000, built as in the countdown handler. isToday holds only
            // when day.date equals that exact instant, so stored dates must be midnight values.
            val todayCalendar = Calendar.getInstance()
            val today = Calendar.getInstance().apply {
                clear()
                set(
                    todayCalendar.get(Calendar.YEAR),
                    todayCalendar.get(Calendar.MONTH),
                    todayCalendar.get(Calendar.DAY_OF_MONTH),
                    0,
                    0,
                    0
                )
            }
            val isToday = day.date == today.time.time
            // A signed day gets bg_red_packet_sign_2 if it is today and bg_red_packet_sign_3 if it
            // is an earlier day, plus the 已领取 label and the opened packet icon.
            if (day.isSign) {
                when (day.indexDate) {
                    1 -> {
                        if (isToday) bg1.setImageResource(R.mipmap.bg_red_packet_sign_2) else bg1.setImageResource(
                            R.mipmap.bg_red_packet_sign_3
                        )
                        mDataBinding.tvDay1.text = "已领取"
                        mDataBinding.ivPacket1.setImageResource(R.mipmap.ic_packet_got)
                        if (packageName == "com.cssg.freerings") {
                            mDataBinding.root.findViewById<View>(R.id.sign_item_1).setBackgroundResource(
                                R.drawable.shape_sign_yes
                            )
                        }
                    }

                    2 -> {
                        if (isToday) bg2.setImageResource(R.mipmap.bg_red_packet_sign_2) else bg2.setImageResource(
                            R.mipmap.bg_red_packet_sign_3
                        )
                        mDataBinding.ivPacket2.setImageResource(R.mipmap.ic_packet_got)
                        mDataBinding.tvDay2.text = "已领取"
                        if (packageName == "com.cssg.freerings") {
                            mDataBinding.root.findViewById<View>(R.id.sign_item_2).setBackgroundResource(
                                R.drawable.shape_sign_yes
                            )
                        }
                    }

                    3 -> {
                        if (isToday) bg3.setImageResource(R.mipmap.bg_red_packet_sign_2) else bg3.setImageResource(
                            R.mipmap.bg_red_packet_sign_3
                        )
                        mDataBinding.ivPacket3.setImageResource(R.mipmap.ic_packet_got)
                        mDataBinding.tvDay3.text = "已领取"
                        if (packageName == "com.cssg.freerings") {
                            mDataBinding.root.findViewById<View>(R.id.sign_item_3).setBackgroundResource(
                                R.drawable.shape_sign_yes
                            )
                        }
                    }

                    4 -> {
                        if (isToday) bg4.setImageResource(R.mipmap.bg_red_packet_sign_2) else bg4.setImageResource(
                            R.mipmap.bg_red_packet_sign_3
                        )
                        mDataBinding.ivPacket4.setImageResource(R.mipmap.ic_packet_got)
                        mDataBinding.tvDay4.text = "已领取"
                        if (packageName == "com.cssg.freerings") {
                            mDataBinding.root.findViewById<View>(R.id.sign_item_4).setBackgroundResource(
                                R.drawable.shape_sign_yes
                            )
                        }
                    }

                    5 -> {
                        if (isToday) bg5.setImageResource(R.mipmap.bg_red_packet_sign_2) else bg5.setImageResource(
                            R.mipmap.bg_red_packet_sign_3
                        )
                        mDataBinding.ivPacket5.setImageResource(R.mipmap.ic_packet_got)
                        mDataBinding.tvDay5.text = "已领取"
                        if (packageName == "com.cssg.freerings") {
                            mDataBinding.root.findViewById<View>(R.id.sign_item_5).setBackgroundResource(
                                R.drawable.shape_sign_yes
                            )
                        }
                    }

                    6 -> {
                        if (isToday) bg6.setImageResource(R.mipmap.bg_red_packet_sign_2) else bg6.setImageResource(
                            R.mipmap.bg_red_packet_sign_3
                        )
                        mDataBinding.ivPacket6.setImageResource(R.mipmap.ic_packet_got)
                        mDataBinding.tvDay6.text = "已领取"
                        if (packageName == "com.cssg.freerings") {
                            mDataBinding.root.findViewById<View>(R.id.sign_item_6).setBackgroundResource(
                                R.drawable.shape_sign_yes
                            )
                        }
                    }

                    7 -> {
                        if (isToday) bg7.setImageResource(R.mipmap.bg_red_packet_sign_2) else bg7.setImageResource(
                            R.mipmap.bg_red_packet_sign_3
                        )
                        mDataBinding.ivPacket7.setImageResource(R.mipmap.ic_packet_got)
                        mDataBinding.tvDay7.text = "已领取"
                        if (packageName == "com.cssg.freerings") {
                            mDataBinding.root.findViewById<View>(R.id.sign_item_7).setBackgroundResource(
                                R.drawable.shape_sign_yes
                            )
                        }
                    }
                }
            } else {
                // An unsigned day gets a tile change only when it is today: the today background
                // and the opened packet icon, with no label change.
                when (day.indexDate) {
                    1 -> if (isToday) {
                        bg1.setImageResource(R.mipmap.bg_red_packet_sign_2)
                        mDataBinding.ivPacket1.setImageResource(R.mipmap.ic_packet_got)
                    }

                    2 -> if (isToday) {
                        bg2.setImageResource(R.mipmap.bg_red_packet_sign_2)
                        mDataBinding.ivPacket2.setImageResource(R.mipmap.ic_packet_got)
                    }

                    3 -> if (isToday) {
                        bg3.setImageResource(R.mipmap.bg_red_packet_sign_2)
                        mDataBinding.ivPacket3.setImageResource(R.mipmap.ic_packet_got)
                    }

                    4 -> if (isToday) {
                        bg4.setImageResource(R.mipmap.bg_red_packet_sign_2)
                        mDataBinding.ivPacket4.setImageResource(R.mipmap.ic_packet_got)
                    }

                    5 -> if (isToday) {
                        bg5.setImageResource(R.mipmap.bg_red_packet_sign_2)
                        mDataBinding.ivPacket5.setImageResource(R.mipmap.ic_packet_got)
                    }

                    6 -> if (isToday) {
                        bg6.setImageResource(R.mipmap.bg_red_packet_sign_2)
                        mDataBinding.ivPacket6.setImageResource(R.mipmap.ic_packet_got)
                    }

                    7 -> if (isToday) {
                        bg7.setImageResource(R.mipmap.bg_red_packet_sign_2)
                        mDataBinding.ivPacket7.setImageResource(R.mipmap.ic_packet_got)
                    }
                }
            }
        } else if (packageName == "com.csxa.luckyrings") {
            val bg1 = findViewById<ImageView>(R.id.iv_bg_1)
            val bg2 = findViewById<ImageView>(R.id.iv_bg_2)
            val bg3 = findViewById<ImageView>(R.id.iv_bg_3)
            val bg4 = findViewById<ImageView>(R.id.iv_bg_4)
            val bg5 = findViewById<ImageView>(R.id.iv_bg_5)
            val bg6 = findViewById<ImageView>(R.id.iv_bg_6)
            val bg7 = findViewById<ImageView>(R.id.iv_bg_7)
            // This style ignores isToday and draws every signed day the same, with greyed 已领取
            // text.
            if (day.isSign) {
                when (day.indexDate) {
                    1 -> {
                        bg1.setImageResource(R.mipmap.bg_red_packet_sign_2)
                        mDataBinding.tvDay1.text = "已领取"
                        mDataBinding.tvDay1.setTextColor(Color.parseColor("#999999"))
                        mDataBinding.ivPacket1.setImageResource(R.mipmap.ic_packet_got)
                    }

                    2 -> {
                        bg2.setImageResource(R.mipmap.bg_red_packet_sign_2)
                        mDataBinding.tvDay2.text = "已领取"
                        mDataBinding.tvDay2.setTextColor(Color.parseColor("#999999"))
                        mDataBinding.ivPacket2.setImageResource(R.mipmap.ic_packet_got)
                    }

                    3 -> {
                        bg3.setImageResource(R.mipmap.bg_red_packet_sign_2)
                        mDataBinding.tvDay3.text = "已领取"
                        mDataBinding.tvDay3.setTextColor(Color.parseColor("#999999"))
                        mDataBinding.ivPacket3.setImageResource(R.mipmap.ic_packet_got)
                    }

                    4 -> {
                        bg4.setImageResource(R.mipmap.bg_red_packet_sign_2)
                        mDataBinding.tvDay4.text = "已领取"
                        mDataBinding.tvDay4.setTextColor(Color.parseColor("#999999"))
                        mDataBinding.ivPacket4.setImageResource(R.mipmap.ic_packet_got)
                    }

                    5 -> {
                        bg5.setImageResource(R.mipmap.bg_red_packet_sign_2)
                        mDataBinding.tvDay5.text = "已领取"
                        mDataBinding.tvDay5.setTextColor(Color.parseColor("#999999"))
                        mDataBinding.ivPacket5.setImageResource(R.mipmap.ic_packet_got)
                    }

                    6 -> {
                        bg6.setImageResource(R.mipmap.bg_red_packet_sign_2)
                        mDataBinding.tvDay6.text = "已领取"
                        mDataBinding.tvDay6.setTextColor(Color.parseColor("#999999"))
                        mDataBinding.ivPacket6.setImageResource(R.mipmap.ic_packet_got)
                    }

                    7 -> {
                        bg7.setImageResource(R.mipmap.bg_red_packet_sign_2)
                        mDataBinding.tvDay7.text = "已领取"
                        mDataBinding.tvDay7.setTextColor(Color.parseColor("#999999"))
                        mDataBinding.ivPacket7.setImageResource(R.mipmap.ic_packet_got)
                    }
                }
            }
        } else if (day.isSign) {
            when (day.indexDate) {
                1 -> {
                    mDataBinding.ivPacket1.setImageResource(R.mipmap.ic_packet_got)
                    mDataBinding.tvDay1.text = "已签"
                }

                2 -> {
                    mDataBinding.ivPacket2.setImageResource(R.mipmap.ic_packet_got)
                    mDataBinding.tvDay2.text = "已签"
                }

                3 -> {
                    mDataBinding.ivPacket3.setImageResource(R.mipmap.ic_packet_got)
                    mDataBinding.tvDay3.text = "已签"
                }

                4 -> {
                    mDataBinding.ivPacket4.setImageResource(R.mipmap.ic_packet_got)
                    mDataBinding.tvDay4.text = "已签"
                }

                5 -> {
                    mDataBinding.ivPacket5.setImageResource(R.mipmap.ic_packet_got)
                    mDataBinding.tvDay5.text = "已签"
                }

                6 -> {
                    mDataBinding.ivPacket6.setImageResource(R.mipmap.ic_packet_got)
                    mDataBinding.tvDay6.text = "已签"
                }

                7 -> {
                    mDataBinding.ivPacket7.setImageResource(R.mipmap.ic_packet_got)
                    mDataBinding.tvDay7.text = "已签"
                }
            }
        }
    }

    /**
     * The bar takes the integer part of progress() and the text shows the gap to the target: a
     * progress of 62.5 gives a bar at 62 and the text for 37.5.
     */
    private fun updateProgress() {
        val progress = RedPacketRepository.progress()
        mDataBinding.progressBar.setProgress(progress.toInt())
        mDataBinding.tvRemain.text =
            "仅差${RedPacketRepository.formatMoney(TARGET_MONEY - progress)}即可提现！"
    }

    /**
     * Caps the count at 10. At 10 it hides the claim button and tv_num and shows the used-up view;
     * below 10 it writes 10 minus the count. A missing day list or today entry leaves the views as
     * they are.
     */
    private fun updateRewardText() {
        val days = RedPacketRepository.signDays()
        if (days != null) {
            val today = RedPacketRepository.todaySign(days)
            if (today != null) {
                val count = min(today.signCount, 10)
                if (count >= 10) {
                    mDataBinding.tvRewardUsedUp.visibility = View.VISIBLE
                    mDataBinding.tvReward.visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_num)?.visibility = View.INVISIBLE
                    // The listener is set again on each call with count 10; tapping the used-up
                    // view only shows a toast.
                    mDataBinding.tvRewardUsedUp.setOnClickListener { showNoMoreRewardToast(it) }
                } else {
                    // The apps that show the count in tv_num keep the button text plain.
                    if (packageName == "com.csxx.themerings" || packageName == "com.csxc.movingrings" || packageName == "com.cssg.freerings" || packageName == "com.cssf.cruelhappyrings" || packageName == "com.jallenia.pointrings" || packageName == "com.cshq.crueldazzlerings" || packageName == "com.csxa.luckyrings" || packageName == "com.csch.coolhirings" || packageName == "com.csht.cruelmerings") {
                        mDataBinding.tvReward.text = "立即赚钱"
                        findViewById<TextView>(R.id.tv_num)?.text = "×${10 - count}"
                    } else {
                        mDataBinding.tvReward.text = "立即赚钱 × ${10 - count}次"
                    }
                }
            }
        }
    }

    private fun showNoMoreRewardToast(source: View) {
        showToast("当天赚钱机会已经用光咯~")
    }

    /**
     * The dialog shows today's reward, today's awardSize (not the all-day total used in signToday)
     * and 100 minus that awardSize. All three stay zero when today has no reward or already has
     * ten claims.
     */
    private fun showDepositDialog(view: View) {
        val dialog = SignDialog(this, R.layout.dialog_sign_delay_layout)
        var reward = 0.0
        var progress = 0.0
        var remaining = 0.0
        val days = RedPacketRepository.signDays()
        if (days != null) {
            val today = RedPacketRepository.todaySign(days)
            if (today != null) {
                val todayReward = RedPacketRepository.todayReward(days)
                if (todayReward != 0.0 && today.signCount < 10) {
                    reward = todayReward
                    progress = today.awardSize
                    remaining = TARGET_MONEY - progress
                }
            }
        }
        // The callback repaints first and then calls signToday, which claims without a video and
        // may open the award dialog.
        dialog.setAwardData(reward, progress, remaining) { _, _, _ ->
            updateRewardText()
            updateProgress()
            // progress here is the value captured when the dialog was built; signToday overwrites
            // tvMoney with the all-day total if the claim goes through.
            mDataBinding.tvMoney.text = RedPacketRepository.formatMoney(progress)
            signToday()
        }
        dialog.show(supportFragmentManager, "tag_deposit")
    }

    /**
     * Replaces adapter.data with the stored records and always calls notifyDataSetChanged. When
     * the repository returns null, the rows already shown are kept.
     */
    fun refreshAdapter() {
        val records = RedPacketRepository.rewardRecords()
        if (records != null) {
            rewardList = ArrayList()
            adapter.data.clear()
            adapter.data.addAll(records)
        }
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * The total at which the remaining text reaches zero; each remaining amount is this minus
         * the total or today's awardSize.
         */
        private const val TARGET_MONEY = 100.00
    }
}
