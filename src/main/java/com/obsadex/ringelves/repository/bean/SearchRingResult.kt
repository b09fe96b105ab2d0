package com.obsadex.ringelves.repository.bean

/** One page of rings matching a keyword. */
data class SearchRingResult(val list: List<RingRecommendItemBean>? = null)
