/*
 * Counts down to the first festival in the festivals file dated after now, reading the file again
 * on every one-second tick. Once past the last date, it counts down to next New Year's Day.
 */
package com.jallenia.tools.fragment

import java.time.LocalDate
import java.time.LocalDateTime

/** Counts down to the next festival or solar term (assets/tools/festivals.txt). */
class CountdownFragment : CountdownCardFragment() {
    companion object {
        fun newInstance() = CountdownFragment()
    }

    override val defaultTitle = "节日倒计时"

    /**
     * Lines are "yyyy-MM-dd,name" and file order decides, as firstOrNull takes the first later
     * date; each date starts at midnight.
     */
    override fun target(now: LocalDateTime) = requireContext().assets.open("tools/festivals.txt").bufferedReader().readLines()
        .filter { it.isNotBlank() }.map { LocalDate.parse(it.substringBefore(',')).atStartOfDay() to it.substringAfter(',') }
        .firstOrNull { it.first.isAfter(now) }?.let { it.second to it.first } ?: ("今年结束" to now.toLocalDate().plusYears(1).withDayOfYear(1).atStartOfDay())
}
