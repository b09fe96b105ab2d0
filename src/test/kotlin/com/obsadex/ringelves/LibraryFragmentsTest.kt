package com.obsadex.ringelves

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.RingQueue
import unnamed.parseColorOrDefault

@RunWith(RobolectricTestRunner::class)
class LibraryFragmentsTest {
    @Test
    fun ringQueueKeepsFifoOrderAcrossWrapAndGrowth() {
        val queue = RingQueue<Int>()
        for (i in 0 until 10) queue.addLast(i)
        for (i in 0 until 5) assertEquals(i, queue.removeFirst())   // head moves, so the next adds wrap
        for (i in 10 until 40) queue.addLast(i)                       // past 16 elements: grows twice
        for (i in 5 until 40) assertEquals(i, queue.removeFirst())
        assertTrue(queue.isEmpty())
        assertNull(queue.removeFirst())
    }

    @Test
    fun parseColorOrDefaultFallsBackOnBadInput() {
        assertEquals(Color.RED, parseColorOrDefault("#FF0000"))
        assertEquals(Color.WHITE, parseColorOrDefault("not a colour"))
        assertEquals(Color.BLACK, parseColorOrDefault(null, Color.BLACK))
    }
}
