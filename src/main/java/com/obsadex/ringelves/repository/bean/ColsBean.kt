package com.obsadex.ringelves.repository.bean

/** A category tab: its id and title. */
data class ColsBean(val id: String = "", val name: String? = null)
