package com.obsadex.ringelves.ui.home.viewmodel

import androidx.annotation.Keep

/** A ring in a list; source is what it was made from (a player item or a downloaded row). */
@Keep
data class RingtoneBean(
    val id: String,
    val url: String,
    val iconUrl: String,
    val musicName: String,
    val singer: String,
    val duration: String,
    val playCount: String,
    val desc: String,
    var isCollect: Boolean = false,
    val source: Any? = null,
    val isCrbt: Boolean = false
)
