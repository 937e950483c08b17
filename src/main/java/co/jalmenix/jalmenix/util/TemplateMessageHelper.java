/*
 * Finds {{ n }} placeholders in a template, fills them with parameter values and builds styled or
 * plain display text. findPlaceholderPositions records every brace pair, and the other methods
 * read its list in groups of four per placeholder. Filled text keeps its braces. Display text
 * turns each brace pair into two spaces, so indices found in the braced string still line up.
 */
package co.jalmenix.jalmenix.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;

import java.util.ArrayList;

/*
 * Template parameters are written as {{ n }} pairs.
 */
public class TemplateMessageHelper {
    public static final String TAG = "TemplateMessageHelper";

    public TemplateMessageHelper() {
    }

    /**
     * Returns the numbers inside each {{...}} in order of appearance and skips contents that are
     * not integers. A template with {{ 2 }}, then {{1}}, then {{x}} gives [2, 1].
     */
    public static ArrayList<Integer> extractParameterIndices(String s) {

        ArrayList<Integer> container = new ArrayList<>();
        int nextStartIndex = 0;

        // make sure not iterate the whole source string, avoid infinity loop
        while (nextStartIndex < s.length()) {
            int startIndex = s.indexOf("{{", nextStartIndex);
            int endIndex = s.indexOf("}}", startIndex);

            if (startIndex == -1 || endIndex == -1) {
                break;
            }

            int endIndexIncrement = "}}".length();
            nextStartIndex = endIndex + endIndexIncrement;

            // pass String.trim is safe because if +" " before \d\d, it will be parse to \d\d too
            String parameterIndex = s.substring(startIndex + "{{".length(), endIndex).trim();

            try {
                container.add(Integer.parseInt(parameterIndex));
            } catch (NumberFormatException e) {
                // not integer, don't add into container
            }
        }

        Log.d(TAG, "extractParametersSortArray: " + container);
        return container;
    }

    public static boolean padParamList(ArrayList<String> paramList, String template) {
        // Appends empty strings until the list has one entry per placeholder; it never removes
        // extra entries and always returns true.
        int numberOfParamInTemplate = (TemplateMessageHelper.findPlaceholderPositions(template)).size() / 4;
        int sizeOfParamList = paramList.size();

        if (sizeOfParamList < numberOfParamInTemplate) {

            for (int i = 0; i < (numberOfParamInTemplate - sizeOfParamList); i++) {
                paramList.add("");
            }
        }

        return true;
    }

    /**
     * Scans every index and adds both indices of each {{ or }}, so "a{{1}}" gives [1, 2, 4, 5]. An
     * overlapping run such as {{{ adds a pair at each position.
     */
    public static ArrayList<Integer> findPlaceholderPositions(String s) {
        CharSequence haystack = s.subSequence(0, s.length());
        ArrayList<Integer> positions = new ArrayList<>();

        for (int i = 0; i < haystack.length() - 1; i++) {
            CharSequence substr = haystack.subSequence(i, i + 2);
            String needle = substr.toString();
            if (needle.equals("{{") || needle.equals("}}")) {
                positions.add(i);
                positions.add(i + 1);
            }
        }

        return positions;
    }

    public static SpannableString highlightPlaceholders(String template) {
        ArrayList<Integer> positions = findPlaceholderPositions(template);
        String[] words = template.split(" ");
        // Each brace pair becomes two spaces, so the span from a placeholder's first { through its
        // last } covers the same indices as in template.
        String templateWithWhiteSpaces = template.replace("{{", "  ").replace("}}", "  ");
        SpannableString content = new SpannableString(templateWithWhiteSpaces);

        for (int i = 0; i < positions.size() / 4; i++) {
            // The +1 makes the exclusive end include the last brace position.
            content.setSpan(new StyleSpan(Typeface.BOLD), positions.get(i * 4), positions.get(i * 4 + 3) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new UnderlineSpan(), positions.get(i * 4), positions.get(i * 4 + 3) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return content;
    }

    public static SpannableString fillAndHighlight(String sourceTemplate, ArrayList<String> paramsArray) {
        String template = fillPlaceholders(sourceTemplate, paramsArray);
        return highlightPlaceholders(template);
    }

    public static SpannableString stripPlaceholders(String template) {
        String templateWithWhiteSpaces = template.replace("{{", "  ").replace("}}", "  ");
        return new SpannableString(templateWithWhiteSpaces);
    }

    public static SpannableString fillAndStrip(String sourceTemplate, ArrayList<String> paramsArray) {
        String template = fillPlaceholders(sourceTemplate, paramsArray);
        return stripPlaceholders(template);
    }

    /**
     * Fills placeholders in order of appearance, not by the number written inside them, so
     * paramsArray needs at least one entry per placeholder. Each pass keeps the text through the
     * i-th {{ and inserts the value, or i + 1 when the value is empty. It then resumes at the
     * first } of that placeholder, so the braces survive: "Hi {{ 1 }}!" with ["x"] becomes "Hi
     * {{x}}!".
     */
    public static String fillPlaceholders(String sourceTemplate, ArrayList<String> paramsArray) {

        String template = sourceTemplate;
        int numberOfParamInTemplate = (TemplateMessageHelper.findPlaceholderPositions(template)).size() / 4;

        for (int i = 0; i < numberOfParamInTemplate; i++) {
            // Positions are recomputed on each pass because the inserted value shifts everything
            // after it.
            ArrayList<Integer> positions = TemplateMessageHelper.findPlaceholderPositions(template);
            StringBuilder filledSegement = new StringBuilder();
            filledSegement.append(template.substring(0, positions.get(i * 4 + 1) + 1))
              .append(paramsArray.get(i).isEmpty() ? "" + (i + 1) : paramsArray.get(i))
              .append(template.substring(positions.get(i * 4 + 3) - 1));
            template = filledSegement.toString();
        }

        Log.d(TAG, "getReplacedParamsTemplate: paramArray: " + paramsArray.toString());
        Log.d(TAG, "getReplacedParamsTemplate: template: " + sourceTemplate);
        Log.d(TAG, "getReplacedParamsTemplate: " + template);

        return template;
    }

}
