package com.obsadex.ringelves.repository.bean

/** The token a file is uploaded with. */
data class OssTokenBean(val token: String? = null)
