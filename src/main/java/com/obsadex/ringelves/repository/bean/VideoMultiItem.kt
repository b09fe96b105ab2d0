package com.obsadex.ringelves.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of a video list: itemType 1 is a video, 2 a full-width row. */
data class VideoMultiItem(val videoBean: VideoBean?, override val itemType: Int) : MultiItemEntity
