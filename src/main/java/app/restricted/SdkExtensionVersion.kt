/*
 * Reports the installed version of one SDK extension, or 0 on devices older than API 30 (R).
 */
package app.restricted

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

object SdkExtensionVersion {
    fun getExtensionVersion(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Sdk30Extension.getExtensionVersion()
        } else {
            0
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    object Sdk30Extension {
        /**
         * @return The version of SDK extension 1000000 found on the device
         */
        @DoNotInline
        fun getExtensionVersion(): Int {
            return SdkExtensions.getExtensionVersion(1000000)
        }
    }
}
