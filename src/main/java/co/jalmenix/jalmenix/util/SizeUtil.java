/*
 * Scales size by ((width − 20) / 1.3) / width; width 400, size 100 gives 73.
 */
package co.jalmenix.jalmenix.util;

public class SizeUtil {
  public static int calculateScaledSize(int outScreenWidth, int size) {
    int displaySize = outScreenWidth;
    long maxCellWidth = Math.round((displaySize - 20) / 1.3);
    return Math.round((float) maxCellWidth / displaySize * size);
  }
}
