/*
 * Provides text helpers: a KMP prefix table, a digit extractor, and a matcher that uses the table.
 * The matcher finds every occurrence of a pattern, optionally ignoring case.
 */
package co.jalmenix.jalmenix.util.extensions

import kotlin.math.max

/**
 * Each entry is the length of the longest proper prefix of pattern that is also a suffix ending
 * there. The result depends only on pattern. For example, "abab" gives [0,0,1,2].
 */
fun String.computeFailureTable(pattern: String): IntArray {
    val table = IntArray(pattern.length)
    table[0] = 0

    var j = 0
    var i = 1
    while (i < pattern.length) {
        if (pattern[i] == pattern[j]) {
            table[i] = j + 1
            j++
        } else if (j != 0) {
            // On a mismatch, falls back to a shorter border and retries the same i.
            j = table[j - 1]
            continue
        } else {
            table[i] = 0
        }
        i++
    }

    return table
}

fun String.extractNumber(): String {
    // Without any digit both bounds collapse to an empty range
    val ignorePosition =
        substring(max(indexOfFirst { it.isDigit() }, 0), indexOfLast { it.isDigit() } + 1)
    // Inside the span from the first digit to the last, only digits and dots are kept, so "a1.5b"
    // gives "1.5".
    return ignorePosition.filter { char -> char.isDigit() || char == '.'}
}

/**
 * Returns inclusive (start, end) pairs and includes overlapping matches. For example, "aaa" with
 * "aa" gives (0,1) and (1,2).
 */
fun String.findAllIndices(substring: String, ignoreCase: Boolean = false): List<Pair<Int, Int>> {
    val result = mutableListOf<Pair<Int, Int>>()

    val lowercaseSubstring = if (ignoreCase) substring.lowercase() else substring
    val table = computeFailureTable(lowercaseSubstring)

    val lowercaseString = if (ignoreCase) this.lowercase() else this

    var i = 0
    var j = 0
    while (i < lowercaseString.length) {
        val expectedChar = if (ignoreCase) substring[j].lowercaseChar() else substring[j]

        if (expectedChar == lowercaseString[i]) {
            i++
            j++
        }

        if (j == substring.length) {
            result.add(i - j to i - 1)
            // Resumes from the longest border, so overlapping matches are still found.
            j = table[j - 1]
        } else if (i < lowercaseString.length &&
            (if (ignoreCase) substring[j].lowercaseChar() else substring[j]) != lowercaseString[i]
        ) {
            if (j != 0) {
                j = table[j - 1]
            } else {
                i++
            }
        }
    }

    return result
}
