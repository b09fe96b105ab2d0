package com.obsadex.ringelves.repository.bean

/** One page of a colour-ring sheet's rings. */
data class ColorRingListBean(val list: List<RingRecommendItemBean>? = null)
