package app.text

import java.text.BreakIterator
import java.util.Locale

internal class WordBoundaryFinder(locale: Locale, text: CharSequence) {

  val iterator = SegmentIterator(text, 0, text.length, locale)

  /**
   * Moves forward across a run of punctuation or to the next word end, and never returns DONE,
   * because a missing boundary gives back offset.
   */
  fun nextBoundary(offset: Int): Int {
    val start = iterator.followingBoundary(offset)
    val boundary =
      if (iterator.isAfterPunctuation(start)) iterator.punctuationEnd(offset)
      else iterator.nextWordEnd(offset)
    // Fall back to the given offset when no boundary was found
    return if (boundary != BreakIterator.DONE) boundary else offset
  }

  /**
   * Backward counterpart of nextBoundary, moving to a punctuation start or a word start.
   */
  fun previousBoundary(offset: Int): Int {
    val start = iterator.precedingBoundary(offset)
    val boundary =
      if (iterator.isOnPunctuation(start)) iterator.punctuationStart(offset)
      else iterator.previousWordStart(offset)
    // Fall back to the given offset when no boundary was found
    return if (boundary != BreakIterator.DONE) boundary else offset
  }
}
