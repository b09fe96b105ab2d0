package com.obsadex.ringelves.repository.bean

/** One video. */
data class VideoDetailBean(val info: VideoBean? = null)
