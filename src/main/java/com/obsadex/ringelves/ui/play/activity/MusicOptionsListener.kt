/*
 * Handles choices from a ringtone options dialog for one media item. Option 4 sets the item as an
 * alarm ring through AlarmRingHelper. Any other index is passed on unchanged to RingtoneSetter
 * with the title, id and uri. Closing the dialog resumes playback through the activity's player
 * view model.
 */
package com.obsadex.ringelves.ui.play.activity

import com.obsadex.ringelves.receiver.AlarmRingHelper
import com.obsadex.ringelves.util.RingtoneSetter
import com.jallenia.base.base.AdBaseActivity
import unnamed.MediaItem
import unnamed.RingtoneOptionsDialog

class MusicOptionsListener(private val mediaItem: MediaItem, private val activity: PlayMusicActivity) : RingtoneOptionsDialog.OnOptionListener {
    override fun onOptionSelected(which: Int) {
        if (which == 4) {
            AlarmRingHelper.setAlarmRing(
                mediaItem.uri,
                mediaItem.title,
                mediaItem.musicId,
                activity,
                false
            )
        } else {
            RingtoneSetter.setRingtone(
                which,
                mediaItem.title,
                mediaItem.musicId,
                mediaItem.uri,
                activity.requireActivity() as AdBaseActivity<*, *>,
                false
            )
        }
    }

    override fun dismiss() {
        activity.playerViewModel.play()
    }
}
