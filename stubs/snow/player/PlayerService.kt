/*
 * Stand-in for SnowPlayer's PlayerService (snow.player isn't served). Written from the app's calls:
 * the service keeps the app's process alive while it plays; the one player of the process is
 * [Player], which every PlayerClient drives.
 */
package snow.player

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class PlayerService : Service() {
    /**
     * Returns no binder in this stub, unlike SnowPlayer's service, which its clients bind to.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY
}
