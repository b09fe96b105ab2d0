package com.obsadex.ringelves.repository.bean

/** A ring category tab. */
data class RingGetRingCategoryColBean(val id: String? = null, val name: String? = null)
