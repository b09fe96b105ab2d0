/*
 * Pairs a media item with a mutable select flag that RingListAdapter reads when binding.
 */
package com.obsadex.ringelves.ui.play.adapter

import androidx.annotation.Keep
import unnamed.MediaItem

@Keep
data class RingListModel(
    val musicItem: MediaItem,
    var select: Boolean
)
