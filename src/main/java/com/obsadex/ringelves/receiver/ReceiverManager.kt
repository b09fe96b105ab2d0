package com.obsadex.ringelves.receiver

import android.app.Application
import android.content.IntentFilter
import android.telephony.TelephonyManager

object ReceiverManager {
    /** Listens for incoming calls, to show the call show that is set. */
    fun registerReceiver(app: Application) {
        // Registered at runtime on the application, so calls are seen only while the app's process
        // is alive.
        app.registerReceiver(CallShowReceiver(), IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
    }
}
