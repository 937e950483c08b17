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

    @Test
    fun aMatchPastTheEndOfAHangulNameReturns() {
        // NFD spells each Hangul syllable in two or three letters, so "lin" is found at 13 of an 11-letter name
        val name = SpannableString("한지민 Ann Lin")
        var shown = ""
        val work = thread(isDaemon = true) {
            shown = TextHighlightUtil.applyForegroundColor(0xFF408FFF.toInt(), name, "lin", true).toString()
        }
        work.join(5_000)
        assertFalse("still marking", work.isAlive)
        assertEquals("한지민 Ann Lin", shown)
    }
}
