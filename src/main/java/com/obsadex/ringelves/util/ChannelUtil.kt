package com.obsadex.ringelves.util

import com.jallenia.base.config.AppInfo

object ChannelUtil {
    /** The channel this package was built for, sent when a device or account registers. */
    fun realChannel(): String = AppInfo.getChannel()
}
