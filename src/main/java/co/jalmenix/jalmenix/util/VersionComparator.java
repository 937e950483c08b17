package co.jalmenix.jalmenix.util;

public class VersionComparator {
    /**
     * Compares two semantic version numbers.
     *
     * @param version1 Semantic version number 1
     * @param version2 Semantic version number 2
     * @return True if version1 > version2
     */
    public static boolean isNewerVersion(String version1, String version2) {
        if (!version1.isEmpty() && !version2.isEmpty()) {
            String[] version1Tokens = version1.split("\\.");
            String[] version2Tokens = version2.split("\\.");

            boolean isMajorNewer = isGreaterNumber(version1Tokens[0], version2Tokens[0]);
            boolean isMinorNewer = isGreaterNumber(version1Tokens[1], version2Tokens[1]);
            // All three parts are parsed before anything is compared, so bad input throws even
            // when the major part alone would decide.
            boolean isPatchNewer = isGreaterNumber(version1Tokens[2], version2Tokens[2]);

            if(isMajorNewer){
                // MAJOR version when you make incompatible API changes;
                return true;
            }else if(isMinorNewer){
                // MINOR version when you add functionality in a backwards-compatible manner
                return !isGreaterNumber(version2Tokens[0], version1Tokens[0]);
            }
            // PATCH version when you make backwards-compatible bug fixes.
            return !isGreaterNumber(version2Tokens[0], version1Tokens[0])
                    && !isGreaterNumber(version2Tokens[1],version1Tokens[1]) && isPatchNewer;
        }
        // An empty string on either side always gives false.
        return false;
    }

    /**
     * Compares two numbers
     * @return True if num1 > num2
     */
    public static boolean isGreaterNumber(String num1, String num2) {
        int num1Int = Integer.parseInt(num1);
        int num2Int = Integer.parseInt(num2);
        return num1Int > num2Int;
    }
}
