package com.obsadex.ringelves.repository.bean

/** VIP membership; vipExpireTime null means a permanent membership. */
data class MemberInfo(val isVip: Boolean = false, val vipExpireTime: String? = null)
