package app.text

import androidx.compose.ui.text.android.selection.WordIterator
import java.text.BreakIterator
import java.util.Locale

internal class WordBoundaryFinder(locale: Locale, text: CharSequence) {

  val iterator = WordIterator(text, 0, text.length, locale)

  /**
   * Moves forward across a run of punctuation or to the next word end, and never returns DONE,
   * because a missing boundary gives back offset.
   */
  fun nextBoundary(offset: Int): Int {
    val start = iterator.nextBoundary(offset)
    val boundary =
      if (iterator.isAfterPunctuation(start)) iterator.getPunctuationEnd(offset)
      else iterator.getNextWordEndOnTwoWordBoundary(offset)
    // Fall back to the given offset when no boundary was found
    return if (boundary != BreakIterator.DONE) boundary else offset
  }

  /**
   * Backward counterpart of nextBoundary, moving to a punctuation start or a word start.
   */
  fun previousBoundary(offset: Int): Int {
    val start = iterator.prevBoundary(offset)
    val boundary =
      if (iterator.isOnPunctuation(start)) iterator.getPunctuationBeginning(offset)
      else iterator.getPrevWordBeginningOnTwoWordsBoundary(offset)
    // Fall back to the given offset when no boundary was found
    return if (boundary != BreakIterator.DONE) boundary else offset
  }
}
