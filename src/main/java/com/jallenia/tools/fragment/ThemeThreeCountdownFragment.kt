package com.jallenia.tools.fragment

import java.time.LocalDateTime

/** Counts down to the end of this month. */
class ThemeThreeCountdownFragment : CountdownCardFragment() {
    companion object {
        fun newInstance() = ThemeThreeCountdownFragment()
    }

    override val defaultTitle = "本月倒计时"

    /**
     * Going to the 1st before adding a month avoids clamping, e.g. January 31 gives February 1.
     */
    override fun target(now: LocalDateTime) = "本月结束" to now.toLocalDate().withDayOfMonth(1).plusMonths(1).atStartOfDay()
}
