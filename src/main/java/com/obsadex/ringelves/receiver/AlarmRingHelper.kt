/*
 * Makes a ring the system alarm sound by passing TYPE_ALARM, along with the other arguments
 * unchanged, to RingtoneSetter.
 */
package com.obsadex.ringelves.receiver

import android.media.RingtoneManager
import com.jallenia.base.base.AdBaseActivity
import com.obsadex.ringelves.util.RingtoneSetter

object AlarmRingHelper {
    /** Makes the ring the system's alarm sound. */
    fun setAlarmRing(uri: String, title: String, musicId: String, activity: AdBaseActivity<*, *>, adFirst: Boolean) {
        RingtoneSetter.setRingtone(RingtoneManager.TYPE_ALARM, title, musicId, uri, activity, adFirst)
    }
}
