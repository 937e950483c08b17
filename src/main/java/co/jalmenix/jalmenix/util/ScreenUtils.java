/*
 * Static helpers that read display size and density from the system DisplayMetrics and work out
 * the navigation bar height from framework dimension resources. The size helpers convert pixels to
 * dp by dividing by density, and getNavigationBarSize uses isLargeScreen to pick which dimension
 * to read.
 */
package co.jalmenix.jalmenix.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

/**
 * 介面相關工具類
 */

public class ScreenUtils {
    /**
     * 获得屏幕相关信息的类
     */
    public static DisplayMetrics getSystemDisplayMetrics(){
        // Resources.getSystem() gives the framework's shared resources, so no Context is needed.
        return Resources.getSystem().getDisplayMetrics();
    }


    /**
     * 获得虚拟导航栏的高度
     */
    public static int getNavigationBarSize(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        // Only devices with neither a permanent menu key nor a back key are treated as having an
        // on-screen bar; otherwise the result is 0.
        if (!hasMenuKey && !hasBackKey) {
            int naviBarHeight;

            Resources res = context.getResources();
            int orientation = res.getConfiguration().orientation;

            if (ScreenUtils.isLargeScreen(context)) {
                naviBarHeight = res.getIdentifier(
                        orientation != Configuration.ORIENTATION_PORTRAIT ?
                                "navigation_bar_height_landscape" : "navigation_bar_height",
                        "dimen", "android"
                );
            } else {
                // On smaller screens, a non-portrait orientation reads navigation_bar_width
                // instead of a height.
                naviBarHeight = res.getIdentifier(
                        orientation != Configuration.ORIENTATION_PORTRAIT ?
                                "navigation_bar_width" : "navigation_bar_height",
                        "dimen", "android"
                );
            }
            // getIdentifier returns 0 when the name is not found, which also yields 0.
            if (naviBarHeight > 0) {
                return res.getDimensionPixelSize(naviBarHeight);
            }
        }

        return 0;
    }


    /**
     * @return the scaledDensity
     */
    public static float getScaledDensity() {
        // scaledDensity includes the user's font scale, unlike density.
        return getSystemDisplayMetrics().scaledDensity;
    }

    /**
     * @return the densityDpi
     */
    public static int getDensityDpi() {
        return getSystemDisplayMetrics().densityDpi;
    }

    /**
     * 获得高度像素
     */
    public static int getScreenHeightPixels() {
        return getSystemDisplayMetrics().heightPixels;
    }

    /**
     * 获得宽度像素
     */
    public static int getScreenWidthPixels() {
        return getSystemDisplayMetrics().widthPixels;
    }

    /**
     * 获得高度以dp为单位
     */
    public static int getScreenHeightDp() {
        DisplayMetrics dm = getSystemDisplayMetrics();
        // density is the dp scale factor and ignores the font scale. For example, 2400 px at
        // density 3 gives 800 whatever the font scale.
        return (int) (dm.heightPixels / dm.density);
    }

    /**
     * 获得宽度以dp为单位
     */
    public static int getScreenWidthDp() {
        DisplayMetrics dm = getSystemDisplayMetrics();
        // Truncates toward zero, so 1080 px at density 2.625 gives 411.
        return (int) (dm.widthPixels / dm.density);
    }

    /**
     * Indicates whether the screen size is large or bigger.
     *
     * @param context The application's environment.
     * @return True if the screen size is at least large.
     */
    public static boolean isLargeScreen(Context context) {
        // The masked value is a size class, so >= LARGE also accepts XLARGE.
        return (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
