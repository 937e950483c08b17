package co.jalmenix.jalmenix.util

import android.text.SpannableString
import android.text.style.StrikethroughSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

/** Marking a query's matches in a text. */
@RunWith(RobolectricTestRunner::class)
class TextHighlightUtilTest {

    @Test
    fun anEmptyQueryStrikesNothingAndReturns() {
        val text = SpannableString("Jasmine tea")
        var marked = -1
        val work = thread(isDaemon = true) {
            marked = TextHighlightUtil.applyStrikethrough(text, "").getSpans(0, text.length, StrikethroughSpan::class.java).size
        }
        work.join(5_000)
        assertFalse("still marking", work.isAlive)
        assertEquals(0, marked)
    }
}
