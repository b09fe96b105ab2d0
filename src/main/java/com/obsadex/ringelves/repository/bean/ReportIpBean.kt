package com.obsadex.ringelves.repository.bean

/** The client address the server saw. */
data class ReportIpBean(val ip: String? = null)
