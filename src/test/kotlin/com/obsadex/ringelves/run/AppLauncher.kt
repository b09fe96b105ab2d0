package com.obsadex.ringelves.run

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.internal.TextListener
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric outside the test suite:  mvn -q -Pstart test  [-Dapp.frames=0 for endless]
 * Runs [LaunchApp] (not matched by surefire's *Test patterns) through JUnitCore.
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
        // the manifest's MAIN/LAUNCHER activity, as the home screen would start it
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()?.activityInfo
        if (info == null) {
            println("the manifest names no launcher activity yet")
            return
        }
        println("launching ${info.name} (application ${app.javaClass.name})")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, launch.setClassName(app, info.name)).setup().get()

        val frames = Integer.getInteger("app.frames", 3)            // 0 = run until killed
        val intervalMs = java.lang.Long.getLong("app.intervalMs", 1000)
        val outDir = File(System.getProperty("app.out", "target/run")).apply { mkdirs() }
        var i = 0
        while (frames == 0 || i < frames) {
            val end = System.currentTimeMillis() + intervalMs
            while (System.currentTimeMillis() < end) {                 // let the app run: main looper + its clock
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                Thread.sleep(16)
            }
            val root = activity.window.decorView
            val png = File(outDir, "frame-%03d.png".format(i))
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("frame $i -> $png : " + texts(root).joinToString(" | "))
            i++
        }
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
