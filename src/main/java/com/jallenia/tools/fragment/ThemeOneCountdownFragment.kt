/*
 * Counts down to the next midnight, the start of tomorrow by the shared clock. The card base class
 * refreshes it every second.
 */
package com.jallenia.tools.fragment

import java.time.LocalDateTime

/** Counts down to the end of today. */
class ThemeOneCountdownFragment : CountdownCardFragment() {
    companion object {
        fun newInstance() = ThemeOneCountdownFragment()
    }

    override val defaultTitle = "今日倒计时"

    override fun target(now: LocalDateTime) = "今天结束" to now.toLocalDate().plusDays(1).atStartOfDay()
}
