/*
 * Plays the call-show video full screen, even over the lock screen, when the call receiver starts
 * it. Its own phone-state receiver closes it once the state leaves ringing; onCreate registers
 * that receiver, and onDestroy unregisters it and releases the player.
 */
package com.obsadex.ringelves.ui.callvideo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatActivity
import xyz.doikki.videoplayer.player.VideoView

/** The call show over an incoming call: the video, looping, until the call stops ringing. */
class CallShowActivity : AppCompatActivity() {
    private lateinit var videoView: VideoView

    private val callState = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An answered call and an ended call both leave the ringing state, so either one
            // closes the show.
            if (intent.getStringExtra(TelephonyManager.EXTRA_STATE) != TelephonyManager.EXTRA_STATE_RINGING) finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setShowWhenLocked and setTurnScreenOn exist only from API 27. On older versions the
        // window gets neither setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
        videoView = VideoView(this)
        setContentView(videoView)
        videoView.setUrl(intent.getStringExtra("path"))
        videoView.setLooping(true)
        videoView.setMute(intent.getBooleanExtra("videoOnly", false))   // video only: the phone's own ringtone sounds
        videoView.start()
        registerReceiver(callState, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
    }

    override fun onDestroy() {
        unregisterReceiver(callState)
        videoView.release()
        super.onDestroy()
    }
}
