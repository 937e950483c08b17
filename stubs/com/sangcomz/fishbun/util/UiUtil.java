// Replaces com.sangcomz.fishbun.util.UiUtil from the FishBun library (not served here).
package com.sangcomz.fishbun.util;

import android.content.Context;

/** Small view helpers. */
public final class UiUtil {

    private UiUtil() {
    }

    /** A dimension resource in whole pixels. */
    public static int getDimension(Context context, int id) {
        return (int) context.getResources().getDimension(id);
    }
}
