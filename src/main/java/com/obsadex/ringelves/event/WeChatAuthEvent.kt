package com.obsadex.ringelves.event

/** WeChat's answer to a request; type 3 is a completed payment. */
class WeChatAuthEvent(val type: Int)
