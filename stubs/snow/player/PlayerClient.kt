/*
 * Stand-in for SnowPlayer's PlayerClient (snow.player isn't served), with the members the app calls:
 * newInstance makes a client for a player service, setAutoConnect sets auto-connect and connect
 * connects. A connected client drives the process's player and tells its listeners of every change.
 */
package snow.player

import android.content.Context
import android.content.Intent
import unnamed.MediaItem
import snow.player.playlist.Playlist

class PlayerClient private constructor(private val context: Context, private val service: Class<out PlayerService>) {
    private var autoConnect = false
    private val listeners = ArrayList<() -> Unit>()
    private val relay: () -> Unit = { listeners.toList().forEach { it() } }

    var isConnected = false
        private set

    companion object {
        @JvmStatic
        fun newInstance(context: Context, service: Class<out PlayerService>) = PlayerClient(context.applicationContext, service)
    }

    /** Whether a command given before connecting connects first. */
    fun setAutoConnect(autoConnect: Boolean) {
        this.autoConnect = autoConnect
    }

    /** Connects: starts the player service and follows the player. */
    fun connect() {
        // Connects at once in this stub, unlike SnowPlayer's client, which binds to its service
        // and is connected only later, in a callback.
        if (isConnected) return
        context.startService(Intent(context, service))
        Player.listeners.add(relay)
        isConnected = true
        relay()
    }

    fun disconnect() {
        Player.listeners.remove(relay)
        isConnected = false
    }

    fun addOnChangeListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun removeOnChangeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    private fun command(block: Player.() -> Unit) {
        if (!isConnected && autoConnect) connect()
        if (isConnected) Player.block()
    }

    fun getPlaylist(callback: (Playlist) -> Unit) = callback(Player.playlist)

    val playingMusicItem: MediaItem? get() = Player.current.takeIf { isConnected }
    val playbackState: PlaybackState get() = if (isConnected) Player.state else PlaybackState.NONE
    val playMode: PlayMode get() = Player.playMode
    val playProgress: Int get() = Player.progressMs
    val playingMusicItemDuration: Int get() = Player.durationMs
    val sleepTimerEnd: Long get() = Player.sleepTimerEnd

    fun setPlaylist(playlist: Playlist, position: Int, play: Boolean) = command { setPlaylist(playlist, position, play) }
    fun skipToPosition(position: Int) = command { skipTo(position) }
    fun skipToNext() = command { skipToNext() }
    fun skipToPrevious() = command { skipToPrevious() }
    fun play() = command { play() }
    fun pause() = command { pause() }
    fun seekTo(progressMs: Int) = command { seekTo(progressMs) }
    fun setPlayMode(mode: PlayMode) = command { playMode = mode }
    fun startSleepTimer(timeMs: Long, action: SleepTimer.TimeoutAction) = command { startSleepTimer(timeMs, action) }
    fun cancelSleepTimer() = command { cancelSleepTimer() }
}
