/*
 * Connects a PlayerClient for MyPlayerService to a PlayerViewModel once; later calls return early
 * while the view model's initialized flag is set.
 */
@file:JvmName("AppInit")

package unnamed

import android.content.Context
import com.obsadex.ringelves.service.MyPlayerService
import snow.player.PlayerClient

fun bindPlayer(context: Context, playerViewModel: PlayerViewModel) {
    if (playerViewModel.isInitialized()) {
        return
    }

    val client: PlayerClient = PlayerClient.newInstance(context, MyPlayerService::class.java)
    client.setAutoConnect(true)
    client.connect()
    playerViewModel.init(context, client)
    // The flag is set only after init returns, so a throw in connect or init leaves it false.
    playerViewModel.setInitialized(true)
}
