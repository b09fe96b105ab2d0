package com.obsadex.ringelves.repository.bean

/** A VIP plan; fake_price is the crossed-out price. */
data class VipComboModel(
    val id: String? = null,
    val name: String? = null,
    val price: String? = null,
    val fake_price: String? = null
)
