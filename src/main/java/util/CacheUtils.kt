package util

import android.content.Context
import android.os.Build

/**
 * Helpers for network caching of media; VideoPlayerFragment takes the user agent its player
 * sends when it streams a video.
 */
object CacheUtils {

    /** "appName/versionName (Linux;Android release)", the form media players send as user agent. */
    @JvmStatic
    fun getUserAgent(context: Context, appName: String): String {
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "?"
        } catch (e: Exception) {
            "?"
        }
        return "$appName/$versionName (Linux;Android ${Build.VERSION.RELEASE})"
    }
}
