package com.obsadex.ringelves.repository.bean

/** The recommended rings. */
data class RingRecommendBean(val list: List<RingRecommendItemBean>? = null)
