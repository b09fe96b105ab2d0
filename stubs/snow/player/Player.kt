/*
 * Part of the SnowPlayer stand-in: the process's one player. It plays the playlist's items through
 * android.media.MediaPlayer from their URIs, follows the play mode and runs the sleep timer.
 */
package snow.player

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import unnamed.MediaItem
import snow.player.playlist.Playlist

/**
 * Unlike SnowPlayer, where the player lives in its PlayerService and clients send commands to it,
 * this object plays in the caller's process through a single MediaPlayer.
 */
internal object Player {
    val listeners = LinkedHashSet<() -> Unit>()
    var playlist = Playlist(emptyList())
        private set
    var position = 0
        private set
    var playMode = PlayMode.PLAYLIST_LOOP
        set(value) { field = value; changed() }
    var state = PlaybackState.NONE
        private set
    var durationMs = 0
        private set
    /** Uptime at which the sleep timer ends, 0 while none runs. */
    var sleepTimerEnd = 0L
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var mediaPlayer: MediaPlayer? = null
    private var prepared = false
    private val sleepTimeout = Runnable { sleepTimerEnd = 0; pause() }

    val current: MediaItem? get() = playlist.allMusicItem.getOrNull(position)

    val progressMs: Int get() = if (prepared) mediaPlayer?.currentPosition ?: 0 else 0

    fun setPlaylist(list: Playlist, at: Int, play: Boolean) {
        playlist = list
        position = at.coerceIn(0, (list.allMusicItem.size - 1).coerceAtLeast(0))
        load(play)
    }

    fun skipTo(at: Int) {
        if (at !in playlist.allMusicItem.indices) return
        position = at
        load(true)
    }

    fun skipToNext() = step(1)

    fun skipToPrevious() = step(-1)

    private fun step(delta: Int) {
        val size = playlist.allMusicItem.size
        if (size == 0) return
        position = if (playMode == PlayMode.SHUFFLE && size > 1) {
            (position + 1 + (0 until size - 1).random()) % size
        } else {
            (position + delta + size) % size
        }
        load(true)
    }

    fun play() {
        when {
            mediaPlayer == null || state == PlaybackState.ERROR || state == PlaybackState.STOPPED -> load(true)
            prepared -> { mediaPlayer?.start(); update(PlaybackState.PLAYING) }
            else -> update(PlaybackState.PLAYING)
        }
    }

    fun pause() {
        if (state != PlaybackState.PLAYING) return
        if (prepared) mediaPlayer?.pause()
        update(PlaybackState.PAUSED)
    }

    fun seekTo(ms: Int) {
        if (prepared) mediaPlayer?.seekTo(ms)
        changed()
    }

    fun startSleepTimer(timeMs: Long, action: SleepTimer.TimeoutAction) {
        handler.removeCallbacks(sleepTimeout)
        sleepTimerEnd = SystemClock.uptimeMillis() + timeMs
        when (action) {
            SleepTimer.TimeoutAction.PAUSE -> handler.postDelayed(sleepTimeout, timeMs)
        }
        changed()
    }

    fun cancelSleepTimer() {
        handler.removeCallbacks(sleepTimeout)
        sleepTimerEnd = 0
        changed()
    }

    private fun load(play: Boolean) {
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
        val item = current ?: return update(PlaybackState.NONE)
        durationMs = item.duration * 1000
        val player = MediaPlayer()
        mediaPlayer = player
        player.setOnPreparedListener {
            prepared = true
            if (item.autoDuration) durationMs = it.duration
            if (state == PlaybackState.PLAYING) it.start()
            changed()
        }
        player.setOnCompletionListener {
            if (playMode == PlayMode.LOOP) replay(it) else skipToNext()
        }
        player.setOnErrorListener { _, _, _ -> update(PlaybackState.ERROR); true }
        update(if (play) PlaybackState.PLAYING else PlaybackState.PAUSED)
        try {
            player.setDataSource(item.uri)
            player.prepareAsync()
        } catch (e: Exception) {
            handler.post { if (mediaPlayer === player) update(PlaybackState.ERROR) }
        }
    }

    private fun replay(player: MediaPlayer) {
        player.seekTo(0)
        player.start()
        changed()
    }

    private fun update(newState: PlaybackState) {
        state = newState
        changed()
    }

    private fun changed() = listeners.toList().forEach { it() }
}
