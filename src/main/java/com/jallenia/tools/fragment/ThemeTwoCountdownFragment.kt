/*
 * Counts down to midnight of the next Monday. next(MONDAY) is strictly after today, so on a Monday
 * it counts a full week rather than reaching zero.
 */
package com.jallenia.tools.fragment

import androidx.core.os.bundleOf
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters

/** Counts down to the end of this week. */
class ThemeTwoCountdownFragment : CountdownCardFragment() {
    companion object {
        fun newInstance(title: String?) = ThemeTwoCountdownFragment().apply { arguments = bundleOf("title" to title) }
    }

    override val defaultTitle = "本周倒计时"

    override fun target(now: LocalDateTime) = "本周结束" to now.toLocalDate().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).atStartOfDay()
}
