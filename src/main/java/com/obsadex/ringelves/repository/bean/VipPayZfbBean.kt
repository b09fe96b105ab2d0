package com.obsadex.ringelves.repository.bean

/** The Alipay order string of an order. */
data class VipPayZfbBean(val orderInfo: String? = null)
