package com.obsadex.ringelves.repository.bean

/** A song on the device: title, singer, duration in milliseconds and file path. */
data class Song(val song: String, val singer: String, val duration: Int, val path: String)
