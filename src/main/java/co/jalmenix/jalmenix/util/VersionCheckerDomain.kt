package co.jalmenix.jalmenix.util

/**
 * Compares the installed version with the online one, both "major.minor.patch".
 */
class VersionCheckerDomain(private val currentVersion: String, private val onlineVersion: String) {

    /** True when the online version is newer than the installed one. */
    fun isUpdateAvailable(): Boolean = VersionComparator.isNewerVersion(onlineVersion, currentVersion)

    /** True when the online version raises the major part, or the minor part under the same major. */
    fun isMajorOrMinorUpdate(): Boolean {
        val online = onlineVersion.split(".")
        val current = currentVersion.split(".")
        if (VersionComparator.isGreaterNumber(online[0], current[0])) return true
        return online[0].toInt() == current[0].toInt() && VersionComparator.isGreaterNumber(online[1], current[1])
    }
}
