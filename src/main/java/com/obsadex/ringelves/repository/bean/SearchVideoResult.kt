package com.obsadex.ringelves.repository.bean

/** One page of videos matching a keyword. */
data class SearchVideoResult(val list: List<VideoBean>? = null)
