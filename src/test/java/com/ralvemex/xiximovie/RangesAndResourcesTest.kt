/*
 * Checks, on the plain JVM, the g8 range helpers, the ElasticEaseOut curve and the byte resources.
 * It also checks Device's trimming setters and Java serialization of two beans with their nested
 * DTOs.
 */
package com.ralvemex.xiximovie

import app.easing.ElasticEaseOut
import app.resource.ByteArrayResource
import app.resource.ByteBufferResource
import com.ralvemex.xiximovie.mvp.model.CinemaShowBean
import com.ralvemex.xiximovie.mvp.model.Device
import com.ralvemex.xiximovie.mvp.model.SeatBean
import g8.IntRange
import g8.coerceIn
import g8.downTo
import g8.step
import g8.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.ByteBuffer

/** Plain JVM tests of the public calls that need no Android runtime. */
class RangesAndResourcesTest {

    /**
     * Passes only when block throws IllegalArgumentException; any other exception propagates, and
     * no exception at all fails the test.
     */
    private fun assertRejects(block: () -> Unit) {
        try {
            block()
        } catch (e: IllegalArgumentException) {
            return
        }
        throw AssertionError("not rejected")
    }

    @Test
    fun rangesCountCoerceAndCompare() {
        assertEquals(IntRange(3, 4), 3 until 5)
        assertEquals(listOf(3, 4), (3 until 5).toList())
        // No Int lies below Int.MIN_VALUE, so until yields the EMPTY range.
        assertEquals(IntRange.EMPTY, 0 until Int.MIN_VALUE)
        // Stepping runs from the first value toward the last: 10, 7, 4, 1.
        assertEquals(listOf(10, 7, 4, 1), ((10 downTo 1) step 3).toList())
        assertEquals(listOf(1, 3), (IntRange(1, 4) step 2).toList())
        assertRejects { (1 downTo 0) step 0 }
        // Empty ranges are equal and hash alike, whatever their bounds.
        assertEquals(IntRange(1, 0), IntRange(5, 2))
        assertEquals(IntRange(1, 0).hashCode(), IntRange(5, 2).hashCode())
        // coerceIn clamps into 2..5: 3 stays, 1 becomes 2 and 9 becomes 5. A minimum above the
        // maximum is rejected.
        assertEquals(listOf(3, 2, 5), listOf(3, 1, 9).map { it.coerceIn(2, 5) })
        assertRejects { 3.coerceIn(5, 2) }
    }

    @Test
    fun elasticEaseOutRunsFromStartToEnd() {
        val ease = ElasticEaseOut(4f)
        // evaluate(fraction, start, end) gives 10 at 0, the midpoint 20 at 0.5 and 30 at 1. The
        // values 10.3125 and 29.6875 sit the same distance from the two ends.
        assertEquals(listOf(10f, 10.3125f, 20f, 29.6875f, 30f),
                listOf(0f, 0.25f, 0.5f, 0.75f, 1f).map { ease.evaluate(it, 10f, 30f) })
    }

    @Test
    fun byteResourcesHandOutTheirData() {
        val bytes = byteArrayOf(1, 2, 3)
        val resource = ByteArrayResource(bytes)
        // get hands out the very array it was given, not a copy.
        assertSame(bytes, resource.get())
        assertEquals(3, resource.size)
        val factory = ByteBufferResource.Factory()
        val buffer = ByteBuffer.wrap(bytes)
        val rewinder = factory.build(buffer)
        buffer.get()
        buffer.get()
        // The rewinder holds the buffer itself: two reads move its position to 2, and rewindAndGet
        // returns it at 0.
        assertEquals(0, rewinder.rewindAndGet().position())
        assertEquals(ByteBuffer::class.java, factory.dataClass)
    }

    @Test
    fun deviceSettersTrimAndKeepNull() {
        val device = Device()
        device.uid = "  u1 "
        // Setters strip spaces, tabs and newlines at both ends; null stays null.
        device.deviceinfo = "\tPixel 8 \n"
        device.jgid = null
        assertEquals("u1", device.uid)
        assertEquals("Pixel 8", device.deviceinfo)
        assertNull(device.jgid)
    }

    @Test
    fun showAndSeatBeansSerializeWithTheirParts() {
        // Both beans and their nested DTOs must be Serializable, or writeObject throws
        // NotSerializableException. They are read back in the order written.
        val shows = CinemaShowBean()
        shows.schedules = listOf(CinemaShowBean.SchedulesDTO().apply { show_time = "2026-12-16" })
        val seats = SeatBean()
        seats.seatsInfo = SeatBean.SeatsInfoDTO().apply { restrictions = 4 }
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(shows); it.writeObject(seats) }
        ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use {
            assertEquals("2026-12-16", (it.readObject() as CinemaShowBean).schedules[0].show_time)
            assertEquals(4, (it.readObject() as SeatBean).seatsInfo.restrictions)
        }
    }
}
