/*
 * Hides identity and card numbers found in free text by masking the middle of each pattern match.
 * maskSensitiveWith chains the four maskers, so each later pattern runs on text the earlier ones
 * have already masked. Masked characters no longer match digit classes.
 */
package co.jalmenix.jalmenix.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class SensitiveDataMasker {
    // Keeps the first and last one or two characters of each match and masks the rest
    public static String maskMatches(String s, Pattern pattern, String maskChar) {
        // Null or empty input returns an empty string, not null.
        if (Boolean.TRUE.equals(com.google.common.base.Strings.isNullOrEmpty(s))) {
            return "";
        }
        Matcher matcher = pattern.matcher(s);
        StringBuilder maskedString = new StringBuilder();
        int lastEnd = 0;
        while (matcher.find()) {
            maskedString.append(s, lastEnd, matcher.start());
            String group = matcher.group();
            // A match of up to two characters stays as it is. A 3-character match keeps its first
            // and last characters, so abc becomes a*c. An 18-character ID keeps 2 + 2 characters
            // and masks 14.
            if (group.length() <= 2) {
                maskedString.append(group);
            } else if (group.length() <= 4) {
                maskedString.append(group, 0, 1);
                // maskChar is repeated once per hidden character, so a longer mask string
                // lengthens the output.
                maskedString.append(StringUtils.repeat(maskChar, group.length() - 2));
                maskedString.append(group, group.length() - 1, group.length());
            } else {
                maskedString.append(group, 0, 2);
                maskedString.append(StringUtils.repeat(maskChar, group.length() - 4));
                maskedString.append(group, group.length() - 2, group.length());
            }
            lastEnd = matcher.end();
        }
        return maskedString.append(s, lastEnd, s.length()).toString();
    }

    public static String maskIdCard(String s, String maskChar) {
        Pattern idCardPattern = Pattern.compile("[0-9]{17}[0-9Xx]{1}");
        return maskMatches(s, idCardPattern, maskChar);
    }

    public static String maskBankCard(String s, String maskChar) {
        // Covers 16-digit, 15-digit (4-6-5) and 14-digit card layouts with optional dash and space
        // separators. Separators count toward the match length and are masked too.
        Pattern bankCardPattern = Pattern.compile("(\\d{4}-?\\s?\\d{4}-?\\s?\\d{4}-?\\s?\\d{4})|(\\d{4}-?\\s?\\d{6}-?\\s?\\d{5})|(\\d{4}-?\\s?\\d{4}-?\\s?\\d{4}-?\\s?\\d{2})");
        return maskMatches(s, bankCardPattern, maskChar);
    }

    public static String maskPassport(String s, String maskChar) {
        Pattern passportPattern = Pattern.compile("[A-Z]{1,2}\\s?[0-9]{6}\\s?\\(?[0-9A-F]{1}\\)?");
        return maskMatches(s, passportPattern, maskChar);
    }

    public static String maskSevenDigitId(String s, String maskChar) {
        Pattern sevenDigitIdPattern = Pattern.compile("[1|5|7][0-9]{6}\\s?\\(?[0-9Aa]\\)?");
        return maskMatches(s, sevenDigitIdPattern, maskChar);
    }

    public static String maskSensitive(String s) {
        return maskSensitiveWith(s, "*");
    }

    public static String maskSensitiveWith(String s, String maskChar) {
        return maskSevenDigitId(
                maskPassport(
                        maskBankCard(
                                maskIdCard(s, maskChar),
                                maskChar
                        ),
                        maskChar
                ),
                maskChar
        );
    }
}
