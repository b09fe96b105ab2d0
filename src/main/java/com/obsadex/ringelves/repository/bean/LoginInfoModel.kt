package com.obsadex.ringelves.repository.bean

/** A signed-in session: tourist (by device) or an account. */
data class LoginInfoModel(
    val token: String = "",
    val uid: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val sex: String? = null,
    val mobile: String? = null,
    val tourist: Boolean = true,
    val member: MemberInfo? = null
)
