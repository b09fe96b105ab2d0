/*
 * Drives a red-packet icon and the first-day sign-in dialog. showNewUserDialog either runs its
 * callback at once or opens a dialog whose exit shrinks the dialog's packet toward the icon,
 * dismisses the dialog and then pulses the icon. bindRedPacket shows or hides the icon, sets up
 * its click and seeds default sign data if none is stored. The pulse animator is kept in the
 * icon's R.id.ivRed tag, so repeated calls reuse the running one and hiding can cancel it.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.AppInfo
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.MMKVUtil
import com.jallenia.sign_utils.activity.RedPacketActivity
import com.jallenia.sign_utils.bean.SignDay
import com.jallenia.sign_utils.dialog.SignDialog
import kotlin.math.min

/**
 * 红包通用逻辑帮助类
 */
object RedPacketHelper {

    /**
     * 显示红包并开始呼吸动画
     */
    private fun showWithPulse(red: View) {
        red.visibility = View.VISIBLE
        pulseView(red)
    }

    /**
     * 红包飞走动画
     */
    private fun flyAwayAnimation(red: View, dialog: SignDialog, parentView: View, activity: AdBaseActivity<*, *>) {
        // 组合动画（严格限制在1s内）
        val scaleX = ObjectAnimator.ofFloat(red, "scaleX", 1.0f, 0.2f)
        val scaleY = ObjectAnimator.ofFloat(red, "scaleY", 1.0f, 0.2f)
        // The X target is half the gap between screen width and icon width, so a 1080px screen and
        // a 200px icon give 440, negated when mirrored.
        val flyRight = if (DeviceUtils.isMirrored()) {
            ObjectAnimator.ofFloat(
                red,
                "translationX",
                -((ScreenUtils.getScreenWidth() - parentView.width) / 2f)
            )
        } else {
            ObjectAnimator.ofFloat(
                red,
                "translationX",
                (ScreenUtils.getScreenWidth().toFloat() - parentView.width) / 2f
            )
        }
        // The Y target is 65dp minus half the screen height plus the icon height: with 65dp at
        // 195px, a 2000px screen and a 150px icon this is 195 - 1000 + 150 = -655.
        val upAnim =
            ObjectAnimator.ofFloat(
                red,
                "translationY",
                (50.dp + 15.dp - ScreenUtils.getScreenHeight() / 2 + parentView.height).toFloat()
            )

        AnimatorSet().apply {
            // All four animations run together over 1000 ms, and the listener acts only when they
            // end.
            play(scaleX).with(scaleY).with(flyRight).with(upAnim)
            duration = 1000
            addListener(FlyAnimatorListener(dialog, parentView))
            start()
        }
    }

    /**
     * 呼吸动画
     */
    private fun pulseView(view: View) {
        // One pulse per icon: the set is kept on the view, and a running one is left as it is.
        if ((view.getTag(R.id.ivRed) as? Animator)?.isRunning == true) return
        val pulseSet = AnimatorSet()
        // The tag is stored before start, so any later call sees this set as running.
        view.setTag(R.id.ivRed, pulseSet)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f)

        scaleX.duration = 1000
        scaleY.duration = 1000
        // With infinite repeats, only cancel stops the pulse.
        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE

        pulseSet.playTogether(scaleX, scaleY)
        pulseSet.start()
        // Ends with the icon's screen.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // The listener removes itself so the detach is handled once.
                v.removeOnAttachStateChangeListener(this)
                pulseSet.cancel()
            }
        })
    }

    /**
     * 处理红包点击事件
     */
    private fun onRedPacketClick(activity: AdBaseActivity<*, *>, v: View) {
        val list = RedPacketRepository.signDays()
        val currentDay: SignDay? = if (list.isNullOrEmpty()) {
            null
        } else {
            RedPacketRepository.todaySign(list)
        }
        // min(signCount, 10) < 10 holds exactly when signCount is below 10: a count of 9 plays a
        // reward video first, while 10 or more opens the activity directly.
        if (currentDay == null || min(currentDay.signCount, 10) < 10) {
            activity.startRewardVideoAD(rewardOverCallback = {
                activity.startActivity(Intent(activity, RedPacketActivity::class.java))
            })
        } else {
            activity.startActivity(Intent(activity, RedPacketActivity::class.java))
        }
    }

    /**
     * 新用户弹窗入口
     */
    fun showNewUserDialog(
        activity: AdBaseActivity<*, *>,
        ivRd: View,
        onExitCallback: () -> Unit
    ) {
        // 确保签到数据已初始化
        if (RedPacketRepository.signDays() == null) {
            // Sign data is seeded here so todaySign below has a list to read.
            RedPacketRepository.saveSignDays(RedPacketRepository.createDefaultSignList())
        }
        // With ads off or channel "004", neither the dialog nor the icon is touched.
        if (!ProjectConfig.config.isShowAd || AppInfo.getChannel() == "004") {
            onExitCallback()
            return
        }
        val firstSignDone = MMKVUtil.get("isOneSign_KEY", false)
        if (firstSignDone) {
            // Once the first sign is done, the icon is shown pulsing instead of the dialog.
            showWithPulse(ivRd)
            onExitCallback()
            return
        }
        
        val list = RedPacketRepository.signDays() ?: ArrayList()
        val day = RedPacketRepository.todaySign(list)
        // The dialog appears only on the first unsigned day. Otherwise the callback runs at once.
        if (day != null && day.indexDate == 1 && !day.isSign) {
            // The video is prepared before the dialog is shown.
            activity.prepareVideo(activity)
            val dialog = SignDialog(activity, R.layout.dialog_sign_new_user_layout)
            // onExitCallback runs as soon as the fly-away starts, not when it ends.
            dialog.setOnExit { red, popWin ->
                flyAwayAnimation(red, popWin, ivRd, activity)
                onExitCallback()
            }
            dialog.show(activity.supportFragmentManager, "newUserAj")
        } else {
            onExitCallback()
        }
    }

    /**
     * 绑定红包点击事件
     */
    fun bindRedPacket(activity: AdBaseActivity<*, *>, ivRd: View) {
        val visibility = ivRd.visibility
        // The flag counts only when ads are on and the channel is not "004".
        val firstSignDone =
            if (ProjectConfig.config.isShowAd && AppInfo.getChannel() != "004") {
                MMKVUtil.get("isOneSign_KEY", false)
            } else false
        // A hidden sign feature hides the icon whatever the flag says.
        val shouldShow = if (DeviceHelper.isSignHidden()) false else firstSignDone
        if (shouldShow) {
            if (visibility != View.VISIBLE) ivRd.visibility = View.VISIBLE
            pulseView(ivRd)
        } else {
            // A hidden icon also has its stored pulse cancelled.
            if (visibility != View.GONE) ivRd.visibility = View.GONE
            (ivRd.getTag(R.id.ivRed) as? Animator)?.cancel()
        }
        // The click is bound whether or not the icon is visible.
        ivRd.setOnClickListener { onRedPacketClick(activity, it) }
        
        // 初始化签到数据
        if (RedPacketRepository.signDays() == null) {
            RedPacketRepository.saveSignDays(RedPacketRepository.createDefaultSignList())
        }
    }

    class FlyAnimatorListener(
        private val dialog: SignDialog,
        private val parentView: View
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        /**
         * Only a normal end dismisses the dialog and starts the icon pulse, so a cancelled
         * fly-away leaves the dialog open.
         */
        override fun onAnimationEnd(animation: Animator) {
            dialog.dismiss()
            showWithPulse(parentView)
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
}
