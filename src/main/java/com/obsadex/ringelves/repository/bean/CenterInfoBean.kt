package com.obsadex.ringelves.repository.bean

/** The user's centre counts. */
data class CenterInfoBean(val ringCollectCounts: String? = null, val videoCollectCounts: String? = null)
