package com.obsadex.ringelves.event

/** Alipay's answer to a completed payment. */
class ZFBResultEvent
