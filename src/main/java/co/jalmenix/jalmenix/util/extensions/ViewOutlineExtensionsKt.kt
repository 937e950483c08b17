package co.jalmenix.jalmenix.util.extensions

import android.os.Build
import android.view.View
import d.n_2
import l2.d_2

/**
 * outlineSpotShadowColor exists only from API 28 (P), so older devices are left unchanged.
 */
fun View.setSpotShadowColor(@n_2 res: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        this.outlineSpotShadowColor = d_2.g(this.context, res)
    }
}
