/*
 * Finds a search string in styled text, then either marks each hit with a strikethrough,
 * background or foreground span, or returns the hit ranges. Each method first builds an
 * NFD-decomposed copy of the text with combining diacritical marks removed, so the query "cafe"
 * finds "café"; the query itself is not normalized. Searching uses indexOf on that copy and
 * resumes just past each hit. The offsets found there are clamped to the original length before
 * they are used. The span methods return the input unchanged when nothing matches. Only
 * findMatchRanges and applyForegroundColor offer case-insensitive matching, through lc.
 */
package co.jalmenix.jalmenix.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import androidx.core.util.Pair;

import java.text.Normalizer;
import java.util.ArrayList;

public class TextHighlightUtil {
    public static Spannable applyStrikethrough(Spannable spannable, String match) {
        String normalized = Normalizer.normalize(spannable, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        // An empty match counts as none: indexOf finds "" everywhere, so the loop would never end.
        int startIndex = match.length() > 0 ? normalized.indexOf(match) : -1;
        Spannable result;
        if (startIndex < 0) {
            result =  spannable;
        } else {
            // Spans go onto a new SpannableString copy, so the caller's Spannable gets none of the
            // new spans.
            result = new SpannableString(spannable);

            while (startIndex >= 0) {
                // Offsets come from the stripped copy, so start and end are clamped with Math.min;
                // setSpan then never gets an index past the original's end.
                final int start = Math.min(startIndex, spannable.length());
                final int end = Math.min(startIndex + match.length(), spannable.length());
                result.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The next search starts past this match in the stripped copy, so matches never
                // overlap; for "aaa" and match "aa" only 0..2 is marked.
                startIndex = normalized.indexOf(match, startIndex + match.length());
            }
        }
        return result;
    }

    /**
     * Returns half-open (start, end) pairs in ascending order. With lc set, both the text and the
     * query are lowercased before searching.
     */
    public static ArrayList<Pair<Integer, Integer>> findMatchRanges(Spannable spannable, String string, boolean lc) {
        String normalized = Normalizer.normalize(spannable, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        ArrayList<Pair<Integer, Integer>> ranges = new ArrayList<>();
        int startIndex = string.length() > 0 ?
                (lc ? normalized.toLowerCase().indexOf(string.toLowerCase()) : normalized.indexOf(string))
                : -1;
        if (startIndex < 0) {
            // Both no match and an empty query give a new empty list, never null.
            return new ArrayList<>();
        } else {
            while (startIndex >= 0) {
                final int start = Math.min(startIndex, spannable.length());
                final int end = Math.min(startIndex + string.length(), spannable.length());
                ranges.add(new Pair<>(start, end));
                // Both sides are lowercased on every pass; searching past this match keeps results
                // non-overlapping and in ascending order.
                startIndex = lc ? normalized.toLowerCase().indexOf(string.toLowerCase(), startIndex + string.length()) : normalized.indexOf(string, startIndex + string.length());
            }
        }
        return ranges;
    }

    /**
     * Same matching as applyStrikethrough but adds a background colour span; the search is
     * case-sensitive, and an empty match returns the input unchanged.
     */
    public static Spannable applyBackgroundColor(int color, Spannable spannable, String match) {
        String normalized = Normalizer.normalize(spannable, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        int startIndex = match.length() > 0 ? normalized.indexOf(match) : -1;
        Spannable result;
        if (startIndex < 0) {
            result =  spannable;
        } else {
            result = new SpannableString(spannable);

            while (startIndex >= 0) {
                final int start = Math.min(startIndex, spannable.length());
                final int end = Math.min(startIndex + match.length(), spannable.length());
                // Each match gets its own span object, because setting one span object again would
                // move it instead of adding a second one.
                result.setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                startIndex = normalized.indexOf(match, startIndex + match.length());
            }
        }
        return result;
    }

    /**
     * Matches the same way as applyBackgroundColor, except that lc lowercases both sides. Every
     * match gets a new ForegroundColorSpan.
     */
    public static Spannable applyForegroundColor(int color, Spannable spannable, String match, boolean lc) {
        String normalized = Normalizer.normalize(spannable, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        int startIndex = match.length() > 0 ?
                (lc ? normalized.toLowerCase().indexOf(match.toLowerCase()) : normalized.indexOf(match))
                : -1;
        Spannable result;
        if (startIndex < 0) {
            result =  spannable;
        } else {
            result = new SpannableString(spannable);

            while (startIndex >= 0) {
                final int start = Math.min(startIndex, spannable.length());
                final int end = Math.min(startIndex + match.length(), spannable.length());
                result.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The lowercase copies are rebuilt on each pass, so the cost grows with the number
                // of matches times the text length.
                startIndex = lc ? normalized.toLowerCase().indexOf(match.toLowerCase(), startIndex + match.length()) : normalized.indexOf(match, startIndex + match.length());
            }
        }
        return result;
    }
}
