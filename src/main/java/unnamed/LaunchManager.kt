package unnamed

import android.app.Application
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.csht.cruelmerings.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.controler.ByteDanceControler
import com.jallenia.base.util.Utils
import com.obsadex.ringelves.App
import java.util.Locale

/** The start of the app's services, once the user has agreed to the privacy policy. */
object LaunchManager {
    /**
     * Set before the SDK calls, so a second start skips them even when the first one threw.
     */
    var isStarted = false
        private set

    /** Whether the agreement is asked for: the privacy_agreement setting. */
    fun needsAgreement(): Boolean = Utils.getApp().resources.getBoolean(R.bool.privacy_agreement)

    /** Mainland China users get the strict agreement dialog. */
    fun isStrictRegion(): Boolean = Locale.getDefault().country == "CN"

    /** Starts the services once (the ad SDK when ads show, and the hot-start splash), then onStarted. */
    fun start(app: Application, onStarted: () -> Unit) {
        if (!isStarted) {
            isStarted = true
            // The ad SDK starts only when ads show. app must be App, or the cast throws
            // ClassCastException.
            if (ProjectConfig.config.isShowAd) {
                ByteDanceControler.registerConfigCallback()
                GMMediationAdSdk.initialize(app, ProjectConfig.config.pangolinId())
                (app as App).adInitialized = true
            }
        }
        // Runs on every call, whether this call started the services or not.
        onStarted()
    }
}
