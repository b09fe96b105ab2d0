package com.obsadex.ringelves.repository.bean

/** The hot search words. */
data class HotWordResult(val list: List<String>? = null)
