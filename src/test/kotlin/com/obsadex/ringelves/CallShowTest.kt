package com.obsadex.ringelves

import android.content.Intent
import android.telephony.TelephonyManager
import com.google.gson.Gson
import com.jallenia.base.util.MMKVUtil
import com.obsadex.ringelves.repository.bean.CallShowBean
import com.obsadex.ringelves.repository.bean.VideoBean
import com.obsadex.ringelves.ui.callvideo.CallShowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The incoming-call receiver that ReceiverManager registers at start. */
@RunWith(RobolectricTestRunner::class)
class CallShowTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun callState(state: String) {
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))
        idleUntil { true }
    }

    @Test
    fun ringingShowsTheCallShowThatIsSetUntilTheCallEnds() {
        callState(TelephonyManager.EXTRA_STATE_RINGING)
        assertNull(shadowOf(app).nextStartedActivity)                 // none set yet

        val video = File(app.filesDir, "call_show.mp4").apply { writeBytes(ByteArray(16)) }
        MMKVUtil.save("call_show", Gson().toJson(CallShowBean(video.absolutePath, VideoBean("201"), true)))
        callState(TelephonyManager.EXTRA_STATE_RINGING)
        val shown = shadowOf(app).nextStartedActivity
        assertEquals(CallShowActivity::class.java.name, shown.component!!.className)
        assertEquals(video.absolutePath, shown.getStringExtra("path"))
        assertTrue(shown.getBooleanExtra("videoOnly", false))

        val host = AppHost(shown)
        callState(TelephonyManager.EXTRA_STATE_OFFHOOK)               // answered
        host.sync()
        assertNull(host.top)
    }
}
