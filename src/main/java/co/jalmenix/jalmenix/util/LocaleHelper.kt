/*
 * Returns the device's system locale rather than the app's, reading the first entry of the system
 * configuration's locale list on Android N and later.
 */
package co.jalmenix.jalmenix.util

import android.content.res.Resources
import android.os.Build
import java.util.Locale

object LocaleHelper {
    val currentLocale: Locale
        get() {
            val configuration = Resources.getSystem().configuration

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.locales[0]
            } else {
                configuration.locale
            }
        }

}
