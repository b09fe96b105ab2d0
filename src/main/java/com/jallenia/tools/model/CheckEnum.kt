package com.jallenia.tools.model

/** What IpActivity looks up the region of. */
enum class CheckEnum { PHONE, IP }
