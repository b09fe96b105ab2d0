package com.jallenia.tools.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.time.Clock
import java.time.Duration
import java.time.LocalDateTime
import unnamed.FragmentCountdownBinding

/** A countdown card: its title, what it counts down to, and the time left, updated each second while shown. */
abstract class CountdownCardFragment : Fragment() {
    companion object {
        /** The clock the cards read. */
        var clock: Clock = Clock.systemDefaultZone()
    }

    abstract val defaultTitle: String

    /** What the card counts down to from now, and when that is. */
    abstract fun target(now: LocalDateTime): Pair<String, LocalDateTime>

    private lateinit var binding: FragmentCountdownBinding
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reschedules itself each second on the main looper, so it may touch the views.
     */
    private val tick = object : Runnable {
        override fun run() {
            show()
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCountdownBinding.inflate(inflater, container, false)
        binding.tvTitle.text = arguments?.getString("title") ?: defaultTitle
        return binding.root
    }

    private fun show() {
        val now = LocalDateTime.now(clock)
        val (name, time) = target(now)
        // A target already passed shows zero, not a negative time.
        val left = Duration.between(now, time).coerceAtLeast(Duration.ZERO)
        binding.tvTarget.text = name
        // E.g. 90061 seconds show as "1天 01:01:01".
        binding.tvRemaining.text = String.format("%d天 %02d:%02d:%02d", left.toDays(), left.toHours() % 24, left.toMinutes() % 60, left.seconds % 60)
    }

    override fun onResume() {
        super.onResume()
        // Shows at once on resume, then once a second.
        tick.run()
    }

    override fun onPause() {
        // Stops the ticks, so none run while the card is not shown.
        handler.removeCallbacks(tick)
        super.onPause()
    }
}
