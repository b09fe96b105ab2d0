/*
 * Checks the call-show and live-wallpaper flows end to end. Phone state is driven by broadcasting
 * ACTION_PHONE_STATE_CHANGED. The chosen call show is stored in MMKV under call_show as a
 * Gson-encoded CallShowBean; on ringing, CallShowActivity is started with that bean's path and
 * videoOnly. setCallShow walks SetCallShowActivity through its dialogs and returns the last toast,
 * so each call in the download test is one attempt judged by its message. The wallpaper test
 * follows the chooser intent out of SetWallpagerActivity, then builds VideoWallpaperService's
 * engine directly and checks that its player starts.
 */
package com.obsadex.ringelves

import android.content.Intent
import android.telephony.TelephonyManager
import com.google.gson.Gson
import com.jallenia.base.util.MMKVUtil
import com.obsadex.ringelves.repository.bean.CallShowBean
import com.obsadex.ringelves.repository.bean.VideoBean
import com.obsadex.ringelves.ui.callvideo.CallShowActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import android.os.Environment
import com.obsadex.ringelves.ui.play.activity.SetCallShowActivity
import android.app.WallpaperManager
import android.content.ComponentName
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.SurfaceHolder
import com.obsadex.ringelves.service.VideoWallpaperService
import com.obsadex.ringelves.ui.play.activity.SetWallpagerActivity
import org.robolectric.Robolectric
import java.lang.reflect.Proxy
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

        // A real file is written so the stored path points at something that exists.
        val video = File(app.filesDir, "call_show.mp4").apply { writeBytes(ByteArray(16)) }
        // The third constructor value is the videoOnly flag, which the started intent must carry
        // as its videoOnly extra.
        MMKVUtil.save("call_show", Gson().toJson(CallShowBean(video.absolutePath, VideoBean("201"), true)))
        callState(TelephonyManager.EXTRA_STATE_RINGING)
        val shown = shadowOf(app).nextStartedActivity
        assertEquals(CallShowActivity::class.java.name, shown.component!!.className)
        assertEquals(video.absolutePath, shown.getStringExtra("path"))
        assertTrue(shown.getBooleanExtra("videoOnly", false))

        val host = AppHost(shown)
        callState(TelephonyManager.EXTRA_STATE_OFFHOOK)               // answered
        host.sync()
        // Answering the call must finish the call-show screen.
        assertNull(host.top)
    }

    /** Opens the call-show setter on video, confirms it and waits for the toast. */
    private fun setCallShow(video: VideoBean, path: String? = null): String {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val host = AppHost(Intent(app, SetCallShowActivity::class.java).putParcelableArrayListExtra("data", arrayListOf(video)).putExtra("path", path))
        host.tap("设为来电秀")                                          // ads off: straight to the choice
        host.tap("仅视频（保留原铃声）")
        // The reset comes just before confirming, so the wait below sees only this attempt's
        // toast.
        ShadowToast.reset()
        host.tap("确定")
        host.runUntil { ShadowToast.getTextOfLatestToast() != null }
        // Dialogs and the setter are closed, so the next call starts from a fresh activity.
        host.dialogs().forEach { it.dismiss() }
        host.top!!.finish()
        host.sync()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun aChosenVideoIsDownloadedAndBecomesTheCallShowUnlessTheDownloadFails() {
        val server = apiServer()
        // Port 1 on loopback refuses the connection, so the download fails and nothing is stored.
        assertEquals("下载失败", setCallShow(VideoBean("202", videoUrl = "http://127.0.0.1:1/video.mp4")))
        assertEquals("", MMKVUtil.get("call_show", ""))
        assertEquals("设置成功", setCallShow(VideoBean("201", videoUrl = "http://127.0.0.1:${server.port}/media/video/201.mp4")))
        val set = Gson().fromJson(MMKVUtil.get("call_show", ""), CallShowBean::class.java)
        assertEquals("201", set.videoBean.id)
        assertTrue(set.videoOnly)
        assertTrue(File(set.path).length() > 0)

        val first = File(set.path).readBytes()
        assertEquals("设置成功", setCallShow(VideoBean("203", videoUrl = "http://127.0.0.1:${server.port}/media/video/203.mp4")))
        // The same id 201 with an unreachable url still succeeds, with no new download.
        assertEquals("设置成功", setCallShow(VideoBean("201", videoUrl = "http://127.0.0.1:1/video.mp4")))    // the earlier download
        // Equal bytes show that the 203 attempt did not overwrite the file stored for 201.
        assertArrayEquals(first, File(set.path).readBytes())
        // A given path to a missing file fails and leaves the stored call show at 201.
        assertEquals("设置失败", setCallShow(VideoBean("203"), File(app.cacheDir, "gone.mp4").absolutePath))
        assertEquals("201", Gson().fromJson(MMKVUtil.get("call_show", ""), CallShowBean::class.java).videoBean.id)
        File(set.path).apply { delete(); mkdirs(); File(this, "x").writeText("x") }          // a copy that can't be made
        // With a directory in place of the file, setting 201 again fails.
        assertEquals("设置失败", setCallShow(VideoBean("201", videoUrl = "http://127.0.0.1:1/video.mp4")))
    }

    @Test
    fun aVideoBecomesTheLiveWallpaperThatTheServicePlays() {
        val server = apiServer()
        // collectCount "7" is the text the test looks for to know the video's page has bound.
        val video = VideoBean("203", "流光", "http://127.0.0.1:${server.port}/media/video/203.mp4", collectCount = "7")
        val host = AppHost(Intent(app, SetWallpagerActivity::class.java).putParcelableArrayListExtra("data", arrayListOf(video)))
        host.run(100)
        assertTrue("7" in host.texts())                                 // the video's page of the feed
        host.tap("设为动态壁纸")
        // The chooser intent is read from host.external once it appears.
        host.runUntil { host.external.isNotEmpty() }
        val chooser = host.external.last()
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        assertEquals(ComponentName(app, VideoWallpaperService::class.java),
            chooser.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        host.runUntil { host.top == null }                               // it closes once handed on

        // The engine is created straight from the service, outside any wallpaper host.
        val engine = Robolectric.setupService(VideoWallpaperService::class.java).onCreateEngine()
        val surface = Surface(SurfaceTexture(0))
        // This proxy SurfaceHolder answers getSurface with a Surface over a SurfaceTexture and
        // returns null for every other call.
        val holder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SurfaceHolder::class.java)) { _, m, _ ->
            if (m.name == "getSurface") surface else null
        } as SurfaceHolder
        engine.onSurfaceCreated(holder)
        // The engine's private player field is read by reflection, and the test waits until that
        // player is playing.
        val player = engine.javaClass.getDeclaredField("player").apply { isAccessible = true }.get(engine) as MediaPlayer
        idleUntil { player.isPlaying }
    }
}
