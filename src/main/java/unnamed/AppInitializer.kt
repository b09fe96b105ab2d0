/*
 * Tracks activity starts and stops across the process to tell when the app comes back from the
 * background, then opens the hot-start splash over whichever activity came forward.
 * ForegroundWatcher counts started activities, and the stop that brings the count to zero marks
 * the app as in the background.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.obsadex.ringelves.ui.splash.FrontActivity
import com.obsadex.ringelves.ui.splash.SplashActivity

/** What the app sets up at process start: the watch for returns from the background. */
object AppInitializer {
    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(ForegroundWatcher())
    }

    /** Shows the hot-start splash (FrontActivity) when the started app comes back to the foreground. */
    private class ForegroundWatcher : Application.ActivityLifecycleCallbacks {
        private var startedActivities = 0
        private var inBackground = false

        override fun onActivityStarted(activity: Activity) {
            // The post-increment tests the count as it stood before this start. Only the first
            // start after a real trip to the background passes, for example 0 to 1 with
            // inBackground set.
            if (startedActivities++ == 0 && inBackground) {
                inBackground = false
                // The splash opens only once launch has finished, and not when one of the splash
                // screens is itself coming forward, so it never opens over itself.
                if (LaunchManager.isStarted && activity !is SplashActivity && activity !is FrontActivity) {
                    activity.startActivity(Intent(activity, FrontActivity::class.java))
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // A stop caused by rotation or another configuration change doesn't mark the app as in
            // the background, because that activity restarts straight away.
            if (--startedActivities == 0 && !activity.isChangingConfigurations) inBackground = true
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
