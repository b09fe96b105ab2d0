package com.obsadex.ringelves.repository.bean

/** One page of videos. */
data class VideoData(val list: List<VideoBean>? = null)
