/*
 * Checks small shared helpers one at a time under Robolectric. The helpers are a growable ring
 * queue, colour and number parsing, a channel producer, a handler-backed coroutine dispatcher, the
 * main dispatcher alias and a fade-in animation. The tests share no state. Only the fade test
 * moves the main looper forward, so that animation time passes.
 */
package com.obsadex.ringelves

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import android.view.View
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.robolectric.RuntimeEnvironment
import unnamed.mainDispatcher
import unnamed.FadeInAnimation
import unnamed.HandlerDispatcher
import unnamed.RingQueue
import unnamed.parseColorOrDefault
import unnamed.parseIntOrNull
import unnamed.parseIntRadix
import unnamed.parseLongOrNull
import unnamed.parseLongRadix
import unnamed.produce

/**
 * Robolectric supplies android.graphics.Color, View and the main looper that the parsing and
 * animation checks rely on.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryFragmentsTest {
    @Test
    fun ringQueueKeepsFifoOrderAcrossWrapAndGrowth() {
        val queue = RingQueue<Int>()
        // Ten adds and then five removes leave five live elements, 5 to 9, so the queue's head is
        // no longer at the start.
        for (i in 0 until 10) queue.addLast(i)
        for (i in 0 until 5) assertEquals(i, queue.removeFirst())   // head moves, so the next adds wrap
        for (i in 10 until 40) queue.addLast(i)                       // past 16 elements: grows twice
        // Removing 5 through 39 strictly in order shows that growth copied the elements in their
        // old head-first order.
        for (i in 5 until 40) assertEquals(i, queue.removeFirst())
        assertTrue(queue.isEmpty())
        // An empty queue answers removeFirst with null instead of throwing.
        assertNull(queue.removeFirst())
    }

    @Test
    fun parseColorOrDefaultFallsBackOnBadInput() {
        assertEquals(Color.RED, parseColorOrDefault("#FF0000"))
        // A string that cannot be parsed gives Color.WHITE when no default is passed; a null input
        // gives the default that is passed, here Color.BLACK.
        assertEquals(Color.WHITE, parseColorOrDefault("not a colour"))
        assertEquals(Color.BLACK, parseColorOrDefault(null, Color.BLACK))
    }

    @Test
    fun numberParsingTakesSignsAndRadixAndRefusesOverflowAndBadDigits() {
        // Both Int limits must parse, and one step beyond either limit gives null instead of
        // wrapping around.
        assertEquals(Int.MAX_VALUE, parseIntOrNull("2147483647"))
        assertEquals(Int.MIN_VALUE, parseIntOrNull("-2147483648"))
        assertNull(parseIntOrNull("2147483648"))                      // one past the top
        assertNull(parseIntOrNull("-2147483649"))
        // A leading plus is accepted; a lone sign, a trailing non-digit and an empty string each
        // give null.
        assertEquals(42, parseIntOrNull("+42"))
        assertNull(parseIntOrNull("-"))
        assertNull(parseIntOrNull("12a"))
        assertNull(parseIntOrNull(""))
        assertEquals(255, parseIntRadix("ff", 16))
        // '2' is not a digit in radix 2, so the result is null.
        assertNull(parseIntRadix("2", 2))
        // The magnitude of this value is one more than Long.MAX_VALUE, so the negative path must
        // reach Long.MIN_VALUE without treating it as overflow.
        assertEquals(Long.MIN_VALUE, parseLongRadix("-8000000000000000", 16))
        assertNull(parseLongOrNull("9223372036854775808"))
        // In radix 36, 'z' is 35, so "-z" gives -35.
        assertEquals(-35L, parseLongRadix("-z", 36))
        // Radix 37 makes the call throw instead of returning null.
        assertTrue(runCatching { parseLongRadix("1", 37) }.isFailure)
    }

    @Test
    fun produceDeliversWhatItsBlockSendsThenCloses() = runBlocking {
        // The block sends 1, 4 and 9. toList only returns because the channel closes once the
        // block ends.
        val channel = produce<Int>(this) { for (i in 1..3) send(i * i) }
        assertEquals(listOf(1, 4, 9), channel.toList())
    }

    @Test
    fun handlerDispatcherRunsBlocksOnItsOwnThreads() = runBlocking {
        // Only the thread name is checked: it must begin with the "tasks" prefix plus a dash.
        val name = withContext(HandlerDispatcher(2, 16, 1_000_000_000L, "tasks")) { Thread.currentThread().name }
        assertTrue(name, name.startsWith("tasks-"))
    }

    @Test
    fun theMainDispatcherIsTheOneThePlatformProvides() {
        // assertSame requires the very same instance, not just an equal one.
        assertSame(kotlinx.coroutines.Dispatchers.Main, mainDispatcher)
    }

    @Test
    fun fadeInAnimatesAlphaToOpaque() {
        val view = View(RuntimeEnvironment.getApplication())
        // single() fails unless the animation yields exactly one animator.
        val animator = FadeInAnimation(0.2f).animators(view).single()
        animator.start()
        // Starting the animator sets alpha to 0.2 before any time passes.
        assertEquals(0.2f, view.alpha, 0.01f)
        // Moving the main looper on by 300 ms lets the animation run to its end at full opacity.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(1f, view.alpha, 0.01f)
    }
}
