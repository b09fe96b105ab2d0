package com.obsadex.ringelves.repository.bean

/** One page of the user's collected rings or videos. */
data class FavoriteRingResult(val list: List<RingRecommendItemBean>? = null, val videos: List<VideoBean>? = null)
