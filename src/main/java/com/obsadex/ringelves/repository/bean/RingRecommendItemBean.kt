package com.obsadex.ringelves.repository.bean

/** A ring as the server sends it; duration in seconds, iscollect and iscrbt "1" or "0". */
data class RingRecommendItemBean(
    val id: String? = null,
    val title: String? = null,
    val singer: String? = null,
    val aword: String? = null,
    val duration: String? = null,
    val listencount: String? = null,
    val audiourl: String? = null,
    val imgurl: String? = null,
    val iscollect: String? = null,
    val iscrbt: String? = null
)
