/*
 * Counts down to midnight on January 1 of next year, using withDayOfYear(1) after adding a year.
 * The title can be passed in.
 */
package com.jallenia.tools.fragment

import androidx.core.os.bundleOf
import java.time.LocalDateTime

/** Counts down to the end of this year. */
class ThemeSixCountdownFragment : CountdownCardFragment() {
    companion object {
        fun newInstance(title: String?) = ThemeSixCountdownFragment().apply { arguments = bundleOf("title" to title) }
    }

    override val defaultTitle = "年度倒计时"

    override fun target(now: LocalDateTime) = "今年结束" to now.toLocalDate().plusYears(1).withDayOfYear(1).atStartOfDay()
}
