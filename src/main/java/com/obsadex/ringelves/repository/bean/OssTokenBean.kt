package com.obsadex.ringelves.repository.bean

/** Where and with what token a file is uploaded. */
data class OssTokenBean(val uploadUrl: String? = null, val token: String? = null)
