package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import snow.player.PlayMode
import snow.player.PlaybackState
import snow.player.PlayerClient
import snow.player.SleepTimer
import snow.player.playlist.Playlist

/**
 * The player as a screen sees it: what plays, its state, progress (seconds) and the sleep timer, as
 * LiveData that exists before [bindPlayer] binds the view model, and the player's controls.
 */
class PlayerViewModel : ViewModel() {
    lateinit var playerClient: PlayerClient
        private set
    private var initialized = false
    private var trackingTouch = false
    private val playingMusicItem = MutableLiveData<MediaItem?>(null)
    private val playbackState = MutableLiveData(PlaybackState.NONE)
    private val error = MutableLiveData(false)
    private val playing = MutableLiveData(false)
    private val playMode = MutableLiveData(PlayMode.PLAYLIST_LOOP)
    private val playProgress = MutableLiveData(0)
    private val textPlayProgress = MutableLiveData(formatTime(0))
    private val duration = MutableLiveData(0)
    private val textDuration = MutableLiveData(formatTime(0))
    private val sleepTimerStarted = MutableLiveData(false)
    private val sleepTimerText = MutableLiveData(formatTime(0))
    private val handler = Handler(Looper.getMainLooper())
    private val listener: () -> Unit = { update() }
    private val ticker = Runnable { update() }

    fun isInitialized() = initialized

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    fun init(context: Context, client: PlayerClient) {
        playerClient = client
        client.addOnChangeListener(listener)
        update()
    }

    private fun update() {
        handler.removeCallbacks(ticker)
        val client = playerClient
        val state = client.playbackState
        set(playingMusicItem, client.playingMusicItem)
        set(playbackState, state)
        set(error, state == PlaybackState.ERROR)
        set(playing, state == PlaybackState.PLAYING)
        set(playMode, client.playMode)
        if (!trackingTouch) {
            set(playProgress, client.playProgress / 1000)
            set(textPlayProgress, formatTime(client.playProgress / 1000))
        }
        set(duration, client.playingMusicItemDuration / 1000)
        set(textDuration, formatTime(client.playingMusicItemDuration / 1000))
        val left = client.sleepTimerEnd - SystemClock.uptimeMillis()
        set(sleepTimerStarted, client.sleepTimerEnd > 0)
        if (client.sleepTimerEnd > 0) set(sleepTimerText, formatTime(((left + 999) / 1000).toInt()))
        if (state == PlaybackState.PLAYING || client.sleepTimerEnd > 0) handler.postDelayed(ticker, 1000)
    }

    private fun <T> set(data: MutableLiveData<T>, value: T) {
        if (data.value != value) data.value = value
    }

    private fun formatTime(seconds: Int) = String.format("%02d:%02d", seconds / 60, seconds % 60)

    override fun onCleared() {
        handler.removeCallbacks(ticker)
        if (initialized) {
            playerClient.removeOnChangeListener(listener)
            playerClient.disconnect()
        }
    }

    fun getPlayingMusicItem(): LiveData<MediaItem?> = playingMusicItem
    fun getPlaybackState(): LiveData<PlaybackState> = playbackState
    fun isError(): LiveData<Boolean> = error
    fun playingState(): LiveData<Boolean> = playing
    fun getPlayMode(): LiveData<PlayMode> = playMode
    fun getPlayProgress(): LiveData<Int> = playProgress
    fun getTextPlayProgress(): LiveData<String> = textPlayProgress
    fun getDuration(): LiveData<Int> = duration
    fun getTextDuration(): LiveData<String> = textDuration
    fun sleepTimerStarted(): LiveData<Boolean> = sleepTimerStarted
    fun sleepTimerText(): LiveData<String> = sleepTimerText

    fun setPlaylist(playlist: Playlist, position: Int, play: Boolean) = playerClient.setPlaylist(playlist, position, play)
    fun skipTo(position: Int) = playerClient.skipToPosition(position)
    fun skipToNext() = playerClient.skipToNext()
    fun skipToPrevious() = playerClient.skipToPrevious()
    fun play() = playerClient.play()
    fun pausePlayback() = playerClient.pause()
    fun playPause() = if (playbackState.value == PlaybackState.PLAYING) playerClient.pause() else playerClient.play()
    fun setPlayMode(mode: PlayMode) = playerClient.setPlayMode(mode)
    fun startSleepTimer(timeMs: Long, action: SleepTimer.TimeoutAction) = playerClient.startSleepTimer(timeMs, action)
    fun cancelSleepTimer() = playerClient.cancelSleepTimer()

    /** While the user drags the seek bar, the progress stops following the player. */
    fun onStartTrackingTouch(seekBar: SeekBar) {
        trackingTouch = true
    }

    fun onStopTrackingTouch(seekBar: SeekBar) {
        trackingTouch = false
        playerClient.seekTo(seekBar.progress * 1000)
    }
}
