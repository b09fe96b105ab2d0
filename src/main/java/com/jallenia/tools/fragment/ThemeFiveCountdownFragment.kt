package com.jallenia.tools.fragment

import androidx.core.os.bundleOf
import java.time.LocalDateTime

/** A titled card counting down to the next day, when the day's rule (e.g. the vehicle restriction) changes. */
class ThemeFiveCountdownFragment : CountdownCardFragment() {
    companion object {
        fun newInstance(title: String?, layout: Int?) = ThemeFiveCountdownFragment().apply { arguments = bundleOf("title" to title) }
    }

    override val defaultTitle = "每日倒计时"

    /**
     * The next local midnight.
     */
    override fun target(now: LocalDateTime) = "明日更新" to now.toLocalDate().plusDays(1).atStartOfDay()
}
