/*
 * Boots the app's launcher activity under Robolectric, with native graphics on a 360x640dp xhdpi
 * screen, and saves each frame as an image. AppLauncherMain runs LaunchApp through JUnitCore so
 * that the Robolectric runner sets up Android, then exits with 0 only on success. LaunchApp makes
 * sure an API server listens on the base URL's port, then repeats one step: call AppHost.run with
 * the interval, draw the top activity and the host's dialogs into a numbered PNG, print the host's
 * texts and any new toast, and try the next queued tap. It stops after the frame count or once the
 * host has no top activity.
 */
package com.obsadex.ringelves.run

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.csht.cruelmerings.R
import com.obsadex.ringelves.AppHost
import org.junit.Test
import org.junit.internal.TextListener
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import java.io.File
import java.net.Socket
import java.net.URI
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric outside the test suite:  mvn -q -Pstart test
 * (-Dapp.frames=0 runs until killed; -Dapp.taps="同意,..." taps the views showing those texts, one
 * a frame). Runs [LaunchApp] (not matched by surefire's *Test patterns) through JUnitCore.
 */
object AppLauncherMain {
    @JvmStatic
    fun main(args: Array<String>) {
        val core = JUnitCore()
        core.addListener(TextListener(System.out))
        val result = core.run(LaunchApp::class.java)
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val port = URI(app.getString(R.string.api_base_url)).port
        if (runCatching { Socket("127.0.0.1", port).close() }.isFailure) ApiServer.start(port)
        // the manifest's MAIN/LAUNCHER activity, as the home screen would start it
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        println("launching ${info.name} (application ${app.javaClass.name})")
        val host = AppHost(launch.setClassName(app, info.name))

        val frames = Integer.getInteger("app.frames", 3)            // 0 = run until killed
        val intervalMs = java.lang.Long.getLong("app.intervalMs", 1000)
        // An empty property splits into one blank entry, which the filter drops, so no taps are
        // queued; "A,,B" queues A, then B.
        val taps = System.getProperty("app.taps", "").split(',').filter { it.isNotBlank() }.toMutableList()
        val outDir = File(System.getProperty("app.out", "target/run")).apply { mkdirs() }
        var toasts = 0
        var i = 0
        while ((frames == 0 || i < frames) && host.top != null) {
            host.run(intervalMs)
            val top = host.top ?: break
            val root = top.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            for (dialog in host.dialogs()) {                              // dialogs on top, centred
                val view = dialog.window!!.decorView
                canvas.save()
                // At xhdpi the screen is 720x1280 px, so a 600x400 dialog is drawn at (60, 440);
                // save and restore keep each translation to one dialog.
                canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
                view.draw(canvas)
                canvas.restore()
            }
            val png = File(outDir, "frame-%03d.png".format(i))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val shown = ShadowToast.shownToastCount()
            // Only a rise in the shown count since the last frame is reported, and then with the
            // latest text alone, even if several toasts came in one interval.
            val toast = if (shown > toasts) "  [toast: ${ShadowToast.getTextOfLatestToast()}]" else ""
            toasts = shown
            println("frame $i ${top.javaClass.simpleName} -> $png : " + host.texts().joinToString(" | ") + toast)
            // A tap that host.tap reports as failed leaves its text at the head of the queue, so
            // it is tried again next frame and later taps wait behind it.
            if (taps.isNotEmpty() && host.tap(taps.first())) println("tapped ${taps.removeAt(0)}")
            i++
        }
        if (host.top == null) println("the app has closed")
    }
}
