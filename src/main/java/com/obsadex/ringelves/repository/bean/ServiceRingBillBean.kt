package com.obsadex.ringelves.repository.bean

/** A song sheet (ring bill) of the user. */
data class ServiceRingBillBean(
    val id: String = "",
    val sheet_name: String? = null,
    val ring_sheet_items_count: String? = null,
    val cover_img: String? = null,
    val desc: String? = null
)
