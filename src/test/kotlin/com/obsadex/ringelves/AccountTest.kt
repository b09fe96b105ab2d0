/*
 * Drives the account screens through AppHost against the server that apiServer starts. The tests
 * check toasts, the login stored in DeviceHelper and what the server recorded. setUp gives every
 * test a tourist session, so a token exists before any screen opens. login() is the shared path to
 * a logged-in user: it requests a code, reads that code back from the server and waits for the
 * login screen to close. Each test then opens further activities on a host and asserts on host.top
 * after each step.
 */
package com.obsadex.ringelves

import android.content.Intent
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import com.csht.cruelmerings.R
import com.jallenia.base.net.Result
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import com.obsadex.ringelves.ui.mine.activity.AboutActivity
import com.obsadex.ringelves.ui.mine.activity.FeedbackActivity
import com.obsadex.ringelves.ui.mine.activity.PersonActivity
import com.obsadex.ringelves.ui.mine.activity.SetActivity
import com.obsadex.ringelves.ui.mine.activity.SetPasswordActivity
import com.obsadex.ringelves.ui.web.WebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import snow.player.PlayMode
import unnamed.DeviceHelper
import unnamed.NetRepository
import unnamed.PlayerViewModel
import unnamed.WindowBridge
import unnamed.bindPlayer

/** Login, person info, settings, password, feedback, unregister and log out, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = apiServer()
        // The cast to Result.Success makes setUp fail with a ClassCastException if tourist
        // registration errors, instead of letting the tests run without a token.
        runBlocking { DeviceHelper.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
    }

    private fun AppHost.type(id: Int, text: String) = top!!.findViewById<EditText>(id).setText(text)

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Logs in with mobile on the login screen; the host is left on what follows. */
    private fun login(mobile: String): AppHost {
        val host = AppHost(Intent(app, LoginActivity::class.java))
        host.type(R.id.etMobile, mobile)
        // Resetting here stops an earlier toast from satisfying the wait below.
        ShadowToast.reset()
        host.tap("获取验证码")
        host.runUntil { toast() == "验证码已发送" }
        // The !! fails the test if the server holds no code for this mobile.
        host.type(R.id.etCode, server.codeFor(mobile)!!)
        host.tap("登录")
        // Waits until no activity is left on top, that is, until the login screen has finished.
        host.runUntil { host.top == null }
        return host
    }

    @Test
    fun loginByCodeOrAsTouristAndTheMessagesOfWrongInput() {
        val host = AppHost(Intent(app, LoginActivity::class.java))
        // The checks follow the screen's validation order: empty mobile, malformed mobile, missing
        // code, then wrong code.
        host.tap("登录")
        assertEquals("请输入手机号", toast())
        host.type(R.id.etMobile, "123")
        host.tap("获取验证码")
        host.runUntil { toast() == "请输入正确的手机号" }
        host.type(R.id.etMobile, "13800000001")
        host.tap("获取验证码")
        host.runUntil { toast() == "验证码已发送" }
        host.tap("登录")
        assertEquals("请输入验证码", toast())
        host.type(R.id.etCode, "0000")
        host.tap("登录")
        host.runUntil { toast() == "验证码错误" }
        host.tap("微信登录")
        // No such app is installed under Robolectric, so the install prompt is expected.
        assertEquals("请先安装微信", toast())
        host.tap("游客登录")
        host.runUntil { host.top == null }
        // A tourist login leaves isLoggedIn false. Its token is kept so the test can show that the
        // code login replaces it.
        assertFalse(DeviceHelper.isLoggedIn())

        val tourist = DeviceHelper.getToken()
        login("13800000001")
        assertTrue(DeviceHelper.isLoggedIn())
        assertNotEquals(tourist, DeviceHelper.getToken())
        assertEquals("13800000001", DeviceHelper.getLoginInfo()!!.mobile)
        assertTrue(DeviceHelper.getLoginInfo()!!.nickname!!.isNotEmpty())
        assertTrue(runBlocking { NetRepository().vipInfo(HashMap()) } is Result.Success)   // carries the token
    }

    @Test
    fun personInfoEditsTheProfileSetsThePasswordAndUnregisters() {
        login("13800000002")
        val host = AppHost(Intent(app, PersonActivity::class.java))
        host.tap("昵称")
        // The nickname dialog is the last one opened, and its field is filled directly before
        // confirming.
        host.dialogs().last().findViewById<EditText>(R.id.etNickname).setText("小明")
        host.tap("确定")
        host.tap("性别")
        host.tap("女")
        // Waits for the new nickname, the gender and the mobile to appear on the page together.
        host.runUntil { host.texts().containsAll(listOf("小明", "女", "13800000002")) }
        assertEquals("小明", DeviceHelper.getLoginInfo()!!.nickname)

        host.tap("设置密码")
        assertTrue(host.top is SetPasswordActivity)
        // The password checks run in order: empty, mismatched, then matching.
        host.tap("确定")
        assertEquals("请输入密码", toast())
        host.type(R.id.etPassword1, "123456")
        host.type(R.id.etPassword2, "654321")
        host.tap("确定")
        assertEquals("两次密码输入不一致", toast())
        host.type(R.id.etPassword2, "123456")
        host.tap("确定")
        // A successful save returns to PersonActivity before the toast is checked.
        host.runUntil { host.top is PersonActivity }
        assertEquals("密码设置成功", toast())

        host.tap("注销账号")
        host.tap("注销")
        host.runUntil { host.top == null }
        assertFalse(DeviceHelper.isLoggedIn())
        // Logging in again with the same mobile must give a fresh account, whose default nickname
        // no longer is 小明.
        login("13800000002")
        assertEquals("用户", DeviceHelper.getLoginInfo()!!.nickname!!.take(2))   // a new account
    }

    @Test
    fun settingsSwitchesFeedbackAboutAndLogOut() {
        login("13800000003")
        // The bound PlayerViewModel lets the test read the play mode that the settings switch
        // changes.
        val player = PlayerViewModel().also { bindPlayer(app, it) }
        // The test starts from PLAYLIST_LOOP. Tapping 列表循环 must turn it into LOOP and leave the
        // switch unchecked.
        player.setPlayMode(PlayMode.PLAYLIST_LOOP)
        val host = AppHost(Intent(app, SetActivity::class.java))
        assertTrue(host.texts().containsAll(listOf("账号设置", "退出登录")))
        host.tap("个性化推荐")
        // The tap turns both the switch and the stored setting off.
        assertFalse(host.top!!.findViewById<SwitchCompat>(R.id.switchSetting).isChecked)
        assertFalse(DeviceHelper.isSettingEnabled())
        host.tap("列表循环")
        assertEquals(PlayMode.LOOP, player.getPlayMode().value)
        assertFalse(host.top!!.findViewById<SwitchCompat>(R.id.switchPlayMode).isChecked)
        host.tap("清除缓存")
        // Advances 2.1 s so the success toast of cache clearing, which arrives with a delay, has
        // shown.
        host.run(2_100)
        assertEquals("清除成功", toast())

        host.tap("意见反馈")
        assertTrue(host.top is FeedbackActivity)
        host.tap("提交")
        assertEquals("请输入反馈内容", toast())
        host.type(R.id.etContent, "铃声很好听")
        host.tap("提交")
        host.runUntil { host.top is SetActivity }
        // The submitted text must be recorded in the server's feedback.
        assertTrue(server.feedback.contains("铃声很好听"))

        host.tap("关于我们")
        assertTrue(host.top is AboutActivity)
        host.tap("用户协议")
        assertEquals(WebViewActivity::class.java, host.started.last())
        // Back twice: first out of the web page, then out of AboutActivity, which returns to
        // SetActivity for logging out.
        host.top!!.onBackPressed()
        host.sync()
        host.top!!.onBackPressed()
        host.sync()

        host.tap("退出登录")
        host.runUntil { host.top == null }
        assertFalse(DeviceHelper.isLoggedIn())
        assertTrue(DeviceHelper.getToken().isNotEmpty())                  // the tourist session again
    }

    @Test
    fun webPageClosesWhenItsScriptAsks() {
        // The url extra is the page that must load.
        val host = AppHost(Intent(app, WebViewActivity::class.java).putExtra("url", "https://www.example.com/"))
        val web = shadowOf(host.top!!.findViewById<WebView>(R.id.webView))
        assertEquals("https://www.example.com/", web.lastLoadedUrl)
        (web.getJavascriptInterface("android") as WindowBridge).closeWindow()
        host.sync()
        assertNull(host.top)
    }
}
