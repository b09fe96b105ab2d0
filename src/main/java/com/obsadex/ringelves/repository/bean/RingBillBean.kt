package com.obsadex.ringelves.repository.bean

/** A cell of the song-sheet picker: one of the user's sheets, or the "create" cell. */
data class RingBillBean(
    val type: RingBillTypeEnum,
    val id: String,
    val title: String?,
    val count: String?,
    val headUrl: String?,
    val desc: String?
)
