package com.obsadex.ringelves.repository.bean

/** One page of rings. */
data class RingGetRingListBean(val list: List<RingRecommendItemBean>? = null)
