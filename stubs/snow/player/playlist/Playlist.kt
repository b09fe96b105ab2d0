/* Stand-in for SnowPlayer's Playlist (snow.player isn't served): an ordered list of the app's rings (unnamed.MediaItem). */
package snow.player.playlist

import unnamed.MediaItem

class Playlist(val allMusicItem: List<MediaItem>) {
    class Builder {
        private val items = ArrayList<MediaItem>()

        fun append(item: MediaItem) = apply { items.add(item) }

        fun build() = Playlist(ArrayList(items))
    }
}
