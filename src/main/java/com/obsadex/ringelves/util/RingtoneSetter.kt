package com.obsadex.ringelves.util

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.ADKit
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.launch

object RingtoneSetter {
    /**
     * Makes the ring the system's sound of type (a RingtoneManager type: ringtone, notification or
     * alarm). The app needs the right to change system settings first; without it the system's page
     * for that right opens. With adFirst the ad SDK's reward video runs before.
     */
    fun setRingtone(type: Int, title: String, musicId: String, uri: String, activity: AdBaseActivity<*, *>, adFirst: Boolean) {
        // Setting the default sound needs WRITE_SETTINGS. Without it the user is sent to grant it
        // and must start the setting again.
        if (!Settings.System.canWrite(activity)) {
            ToastUtil.showShort("请允许修改系统设置后再设置铃声")
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName))
            )
            return
        }
        // With adFirst the ring is set only from the callback handed to the ad.
        if (adFirst) ADKit.showAd(activity, null) { apply(type, title, musicId, uri, activity) }
        else apply(type, title, musicId, uri, activity)
    }

    private fun apply(type: Int, title: String, musicId: String, uri: String, activity: AdBaseActivity<*, *>) {
        activity.lifecycleScope.launch {
            // A ring fetched before is reused from its file, not downloaded again.
            val file = RingtoneUtils.fetch(uri, RingtoneUtils.ringFile(activity, musicId, uri))
            if (file == null) {
                ToastUtil.showShort("铃声下载失败")
                return@launch
            }
            // The file goes through the app's FileProvider, authority packageName +
            // ".fileprovider", so the system reads it by content URI.
            val shared = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
            // type picks which sound changes: ringtone, notification or alarm.
            RingtoneManager.setActualDefaultRingtoneUri(activity, type, shared)
            ToastUtil.showShort("《$title》设置成功")
        }
    }
}
