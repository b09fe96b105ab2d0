package com.obsadex.ringelves.repository.bean

/** The call-show video categories. */
data class CallVideoCategoryList(val cols: List<ColsBean>? = null)
