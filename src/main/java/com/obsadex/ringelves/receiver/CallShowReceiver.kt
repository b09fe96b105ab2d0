/*
 * Each phone-state broadcast that reports ringing reads the saved call show from MMKV, parses it
 * with Gson and opens CallShowActivity with the show's path and its videoOnly setting. Any other
 * state, no saved show or a missing video file ends the call quietly.
 */
package com.obsadex.ringelves.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.google.gson.Gson
import com.jallenia.base.util.MMKVUtil
import com.obsadex.ringelves.repository.bean.CallShowBean
import com.obsadex.ringelves.ui.callvideo.CallShowActivity
import java.io.File

/** When a call rings, shows the call-show video that was set (MMKVUtil "call_show"). */
class CallShowReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getStringExtra(TelephonyManager.EXTRA_STATE) != TelephonyManager.EXTRA_STATE_RINGING) return
        val json = MMKVUtil.get("call_show", "")
        if (json.isEmpty()) return
        val show = Gson().fromJson(json, CallShowBean::class.java)
        if (!File(show.path).isFile) return
        // A receiver context has no task of its own, so starting the activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(
            Intent(context, CallShowActivity::class.java)
                .putExtra("path", show.path)
                .putExtra("videoOnly", show.videoOnly)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
