package com.obsadex.ringelves.repository.bean

/** The call show that is set: the video file, its video, and whether it plays without its sound. */
data class CallShowBean(val path: String, val videoBean: VideoBean, val videoOnly: Boolean)
