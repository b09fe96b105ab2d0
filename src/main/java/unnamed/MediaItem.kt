/*
 * Describes a ring for the player and builds it step by step. Builder starts every field at an
 * empty string, zero or false. Each setter returns the builder, so calls chain into build.
 */
package unnamed

import androidx.annotation.Keep

/**
 * A ring as the player plays it, with its play count. duration is in seconds; with autoDuration the
 * player takes it from the media instead.
 */
@Keep
data class MediaItem(
    val musicId: String,
    val title: String,
    val artist: String,
    val album: String,
    val uri: String,
    val iconUri: String,
    val duration: Int,
    val playCount: Int,
    val autoDuration: Boolean,
) {
    class Builder {
        private var musicId = ""
        private var title = ""
        private var artist = ""
        private var album = ""
        private var uri = ""
        private var iconUri = ""
        private var duration = 0
        private var playCount = 0
        private var autoDuration = false

        fun setMusicId(value: String) = apply { musicId = value }
        fun setTitle(value: String) = apply { title = value }
        fun setArtist(value: String) = apply { artist = value }
        fun setAlbum(value: String) = apply { album = value }
        fun setDuration(value: Int) = apply { duration = value }
        /**
         * Takes no value. Once it is called, the built item has autoDuration set, whatever
         * setDuration gave.
         */
        fun autoDuration() = apply { autoDuration = true }
        fun setPlayCount(value: Int) = apply { playCount = value }
        fun setUri(value: String) = apply { uri = value }
        fun setIconUri(value: String) = apply { iconUri = value }
        /**
         * Fields never set keep their defaults, so a builder given only setUri yields empty titles
         * and a duration of 0.
         */
        fun build() = MediaItem(musicId, title, artist, album, uri, iconUri, duration, playCount, autoDuration)
    }
}
