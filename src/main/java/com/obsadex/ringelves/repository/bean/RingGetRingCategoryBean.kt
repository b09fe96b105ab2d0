package com.obsadex.ringelves.repository.bean

/** The ring categories. */
data class RingGetRingCategoryBean(val cols: List<RingGetRingCategoryColBean>? = null)
