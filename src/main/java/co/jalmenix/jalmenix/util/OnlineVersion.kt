package co.jalmenix.jalmenix.util

import kotlinx.serialization.Serializable

/**
 * The "android_online_version" remote config value: the version published in the store.
 * With no value set, [version] is null and the check treats the version as absent.
 */
@Serializable
data class OnlineVersion(val version: String? = null)
