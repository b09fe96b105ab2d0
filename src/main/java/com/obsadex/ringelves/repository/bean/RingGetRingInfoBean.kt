package com.obsadex.ringelves.repository.bean

/** One ring, with whether the user collected it. */
data class RingGetRingInfoBean(val info: RingRecommendItemBean? = null)
