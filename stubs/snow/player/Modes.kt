/* Stand-in for SnowPlayer's play mode, playback state and sleep timer types (members as the app calls them). */
package snow.player

enum class PlayMode { PLAYLIST_LOOP, LOOP, SHUFFLE }

enum class PlaybackState { NONE, PLAYING, PAUSED, STOPPED, ERROR }

interface SleepTimer {
    /** What the player does when the sleep timer ends. */
    enum class TimeoutAction { PAUSE }
}
