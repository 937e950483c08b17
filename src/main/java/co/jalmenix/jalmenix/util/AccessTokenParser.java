package co.jalmenix.jalmenix.util;

public class AccessTokenParser {
    public static String extractToken(String accessTokenData) {
        // Removes every "a-token=" in the string and keeps the text before the first ';'. An empty
        // input gives an empty token.
        accessTokenData = accessTokenData.replace("a-token=", "");
        // Split the retrieved string to extract our token.
        String[] result = accessTokenData.split(";", -1);
        return result[0];
    }
}
