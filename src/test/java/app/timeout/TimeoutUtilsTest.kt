/*
 * Pins down toTimeoutMillis on Duration: negative and zero spans give 0, any positive span under a
 * millisecond still gives 1, and whole milliseconds pass through unchanged up to the top of the
 * Long range.
 */
package app.timeout

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Duration

/** How a time-out given as a Duration becomes the milliseconds the coroutine waits use. */
class TimeoutUtilsTest {

    @Test
    fun durationsBecomeMillisecondsWithZeroFloorOneMillisecondMinimumAndClamp() {
        assertEquals(0L, Duration.ofSeconds(-3).toTimeoutMillis())
        assertEquals(0L, Duration.ZERO.toTimeoutMillis())
        assertEquals(1L, Duration.ofNanos(1).toTimeoutMillis())
        assertEquals(1500L, Duration.ofMillis(1500).toTimeoutMillis())
        // 9223372036854775 seconds plus 807 ms is exactly 9223372036854775807 ms, which is
        // Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, Duration.ofSeconds(Long.MAX_VALUE / 1_000, 807_000_000).toTimeoutMillis())
        assertEquals(Long.MAX_VALUE - 1, Duration.ofMillis(Long.MAX_VALUE - 1).toTimeoutMillis())
    }
}
