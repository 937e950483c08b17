package co.jalmenix.jalmenix.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Links as the servers send them: percent-encoded (UTF-8) text.
 */
public final class UrlUtil {

    private UrlUtil() {
    }

    /**
     * Decodes a percent-encoded link; text that is not validly encoded is returned as given, so a
     * plain link passes through unchanged.
     */
    public static String decodeUrl(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }
}
