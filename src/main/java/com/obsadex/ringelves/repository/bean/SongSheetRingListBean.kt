package com.obsadex.ringelves.repository.bean

/** One page of a song sheet's rings. */
data class SongSheetRingListBean(val list: List<RingRecommendItemBean>? = null)
