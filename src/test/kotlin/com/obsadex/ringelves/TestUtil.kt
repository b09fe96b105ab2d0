package com.obsadex.ringelves

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.jallenia.base.net.RetrofitClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import server.ApiServer
import java.time.Duration

/** Runs the (paused) main looper until [condition] holds; background threads (OkHttp) keep running. */
fun idleUntil(timeoutMs: Long = 10_000, describe: () -> String = { "" }, condition: () -> Boolean) {
    // A wall-clock deadline, because OkHttp threads run in real time, not on the looper's clock.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return
        // Checked after the condition, so a pass that meets it at the deadline still succeeds.
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms ${describe()}" }
        // Gives background threads time to deliver before the next pass.
        Thread.sleep(10)
    }
}

/** The API server stand-in of this test JVM, on a free port, and the app pointed at it. */
fun apiServer(): ApiServer {
    // One server per JVM, reused by later tests; port 0 lets the OS pick a free port.
    val server = sharedServer ?: ApiServer.start(0).also { sharedServer = it }
    // Set on every call, because tests overwrite baseUrl to make requests fail.
    RetrofitClient.baseUrl = "http://127.0.0.1:${server.port}/"
    // MediaInfo(30_000, 0) means a 30 s duration and no preparation delay for any source.
    deviceMedia()
    return server
}

private var sharedServer: ApiServer? = null

/** The device's decoders: any media plays, 30 s long. */
fun deviceMedia() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }

/**
 * Plays the device's part for the app's activities: starts the ones the app asks for, stops the one
 * it covers, destroys finished ones and resumes what is left on top.
 */
class AppHost(first: Intent) {
    val stack = ArrayList<ActivityController<out Activity>>()
    val started = ArrayList<Class<out Activity>>()
    /** The intents the app sent to other apps (choosers, settings pages). */
    val external = ArrayList<Intent>()
    val top: Activity? get() = stack.lastOrNull()?.get()

    init {
        // Registered here too, so hosts built without apiServer() still play media.
        deviceMedia()
        start(first)
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent) {
        // The same order as on a device: the covered activity is paused before the new one starts,
        // and stopped after.
        val covered = stack.lastOrNull()?.pause()                   // as on a device: pause, start the new one, then stop
        // Needs an explicit component; sync sends intents without one to external instead.
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        started += cls
        stack += Robolectric.buildActivity(cls, intent).setup()
        covered?.let { stop(it) }
    }

    /** Follows the activity starts and finishes that the app made since the last call. */
    fun sync() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            // Drains every start recorded since the last call, in order.
            val next = shadowOf(app).nextStartedActivity ?: break
            if (next.component != null) start(next) else external += next
        }
        val wasTop = top
        // Filtered into a new list first, so removing from stack does not disturb the iteration;
        // finished ones are stopped before being destroyed.
        stack.filter { it.get().isFinishing }.forEach { stack.remove(it); stop(it).destroy() }
        // Only a newly uncovered top is resumed; for example, when the top of two finishes, the
        // one below restarts.
        if (top != null && top !== wasTop) stack.last().restart().resume()
    }

    /** Sends the app to the background (home pressed) and brings it back. */
    fun backgroundAndReturn() {
        // Home pressed: the top is stopped, then the same activity restarts. Anything it starts on
        // return is picked up by sync.
        stop(stack.last())
        stack.last().restart().resume()
        sync()
    }

    private fun stop(controller: ActivityController<out Activity>): ActivityController<out Activity> {
        // Assumes a ComponentActivity. Only the missing steps run: a paused activity is only
        // stopped, and a created one is left alone.
        val state = (controller.get() as ComponentActivity).lifecycle.currentState
        if (state == Lifecycle.State.RESUMED) controller.pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop()
        return controller
    }

    /** Runs the app for ms milliseconds of its clock. */
    fun run(ms: Long) {
        var left = ms
        while (left > 0) {
            // 16 ms steps, about one frame; ms rounds up to a whole step, so run(100) runs 7
            // steps, 112 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            sync()
            left -= 16
            // Lets background threads catch up between frames.
            Thread.sleep(4)
        }
    }

    /**
     * Syncs before every check; on timeout the message names the top activity and its texts.
     */
    fun runUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) =
        idleUntil(timeoutMs, { "${top?.javaClass?.simpleName}: ${texts()}" }) { sync(); condition() }

    /** The dialogs now on screen. */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The texts on screen: the top activity's, then its dialogs'. */
    fun texts(): List<String> = (listOfNotNull(top?.window?.decorView) + dialogs().map { it.window!!.decorView }).flatMap { visibleTexts(it) }

    /** Taps the view on screen that shows text (dialogs first); false when none does. */
    fun tap(text: String): Boolean {
        // Dialogs come first, since they sit above the activity.
        val roots = dialogs().map { it.window!!.decorView } + listOfNotNull(top?.window?.decorView)
        val view = roots.firstNotNullOfOrNull { findText(it, text) } ?: return false
        click(view)
        // Runs the work the click posted before looking for new activities.
        shadowOf(Looper.getMainLooper()).idle()
        sync()
        return true
    }

    /** As a touch on view: the first clickable view from it up takes it, or the list it is a row of. */
    private fun click(view: View) {
        var v = view
        // Climbs to the nearest clickable ancestor; if none is clickable, the last view reached
        // gets the click.
        while (!v.isClickable) {
            val parent = v.parent as? View ?: break
            // A row of a list is clicked through the list, which is how item listeners fire.
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(v)
                parent.performItemClick(v, position, parent.getItemIdAtPosition(position))
                return
            }
            v = parent
        }
        v.performClick()
    }

    private fun findText(v: View, text: String): View? = when {
        // Hidden views hide their whole subtree.
        v.visibility != View.VISIBLE -> null
        // Exact match only; a longer text containing it does not count.
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    private fun visibleTexts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        // Blank texts are dropped.
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { visibleTexts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
