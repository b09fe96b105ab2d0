package com.obsadex.ringelves.repository.bean

/** The colour-ring (CRBT) sheets. */
data class ColorRingTabBean(val cols: List<ColsBean>? = null)
