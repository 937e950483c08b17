/*
 * Checks for a newer app release as soon as it is constructed: it fetches a JSON OnlineVersion
 * from Firebase Remote Config, decodes its version and passes it to onVersionFetched. That method
 * compares it with the fixed string 1.61.1 through VersionCheckerDomain and, unless the version
 * was skipped before, shows a non-cancelable update dialog on the activity; otherwise it calls
 * onNoUpdate on the callback. When isMajorOrMinorUpdate is true the dialog has only an update
 * button; otherwise it also has a skip button that records the version in AppPreferences and calls
 * onUpdateDone. The update buttons open the store and call no callback.
 */
package co.jalmenix.jalmenix.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class VersionChecker(private val mActivity: Activity, private val mVersionCheckedCallback: VersionCheckedCallback) {

    private val packageName = mActivity.packageName

    private var onlineVersion: String? = null
    /**
     * Read at construction and may be null, in which case isNewVersion reads preferences again
     * before use.
     */
    private var skippedVersions: ArrayList<String>? = AppPreferences.getSkipUpdateVersions(mActivity)

    init {
        fetchFirebaseRemoteConfig()
    }

    private fun fetchFirebaseRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Remote Config serves values fetched less than 3600 seconds ago from its cache
            // instead of fetching again.
            minimumFetchIntervalInSeconds = 3600
        }

        runCatching {
            val onlineVersion = OnlineVersion()

            // The default is an encoded OnlineVersion(), so the key decodes to that object when no
            // fetched value has been activated.
            val remoteConfigDefaults: Map<String, String> = mapOf(
                    Pair("android_online_version", Json.encodeToString(onlineVersion))
            )

            remoteConfig.setConfigSettingsAsync(configSettings)

            remoteConfig.setDefaultsAsync(remoteConfigDefaults)
            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener {
                        // Runs once whether the fetch succeeded or not; after a failed fetch the
                        // last activated (or default) value is read, so a known update still shows.
                        handleRemoteConfigSuccess(remoteConfig, "android_online_version", this, it)
                    }

        }.exceptionOrNull()?.let {
            // Only exceptions thrown while setting up the calls land here; they are reported as no
            // online version, which ends in onNoUpdate.
            onVersionFetched(null)
        }
    }

    private fun onVersionFetched(version: String?) {
        onlineVersion = version

        // A null or empty version, which includes every decoding failure, reports no update.
        if (!onlineVersion.isNullOrEmpty()) {
            val checker = VersionCheckerDomain("1.61.1", onlineVersion!!)

            // Check for update
            if (checker.isUpdateAvailable() && isNewVersion(onlineVersion!!)) {
                // On a finishing activity no dialog is shown and neither callback is called.
                if (!mActivity.isFinishing) {
                    // When this is true the dialog gets no skip button.
                    val shouldForceUpdate = checker.isMajorOrMinorUpdate()
                    val dialogBuilder = buildUpdateDialog(shouldForceUpdate, onlineVersion ?: "")

                    dialogBuilder
                            .setMessage(mActivity.getString(R.string.new_version_dialog_message))
                            .create()
                            .show()
                }
            } else {
                mVersionCheckedCallback.onNoUpdate()
            }
        } else {
            mVersionCheckedCallback.onNoUpdate()
        }
    }

    /**
     * Example: with skipped versions ["2.4.0"], an online "2.4.0" returns false and the caller
     * reports no update, while "2.5.0" returns true.
     */
    private fun isNewVersion(newVersion: String) : Boolean {
        if (skippedVersions == null) {
            skippedVersions = AppPreferences.getSkipUpdateVersions(mActivity)
        }
        return !skippedVersions!!.contains(newVersion)
    }

    private fun buildUpdateDialog(shouldForceUpdate: Boolean, newVersion: String): AlertDialog.Builder {

        var dialogBuilder: AlertDialog.Builder

        // Force update
        if (shouldForceUpdate) {
            dialogBuilder = AlertDialog.Builder(mActivity)
                    .setTitle(mActivity.getString(R.string.new_version_dialog_title))
                    .setCancelable(false)
                    .setPositiveButton(mActivity.getString(R.string.new_version_dialog_update_btn)) { dialog, which -> onForceUpdateClick(dialog, which) }

        } else { // Minor update
            dialogBuilder = AlertDialog.Builder(mActivity)
                    .setTitle(mActivity.getString(R.string.new_version_dialog_title))
                    .setCancelable(false)
                    .setNegativeButton(R.string.new_version_dialog_skip_btn) { dialog, which -> onSkipClick(newVersion, dialog, which) }
                    .setPositiveButton(mActivity.getString(R.string.new_version_dialog_update_btn)) { dialog, which -> onUpdateClick(dialog, which) }
        }

        return dialogBuilder
    }

    /**
     * Adds to the in-memory list before saving the whole list, so both the rest of this session
     * and later launches treat this version as seen.
     */
    private fun onSkipClick(newVersion: String, di: DialogInterface, i: Int) {
        skippedVersions!!.add(newVersion)

        // Save skipped version
        AppPreferences.setSkipUpdateVersions(skippedVersions, mActivity)
        mVersionCheckedCallback.onUpdateDone()
    }

    /**
     * If no activity handles the market URI, the ActivityNotFoundException switches to the store
     * web page; unlike skipping, this calls no callback.
     */
    private fun onUpdateClick(di: DialogInterface, i: Int) {
        try {
            // Open play store app
            mActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (anfe: ActivityNotFoundException) {
            // Open play store web page
            mActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
            anfe.printStackTrace()
        }
    }

    /**
     * Same store launch as onUpdateClick; the forced dialog has no other button and cannot be
     * cancelled.
     */
    private fun onForceUpdateClick(di: DialogInterface, i: Int) {
        try {
            // Open play store app
            mActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (anfe: ActivityNotFoundException) {
            // Open play store web page
            mActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
            anfe.printStackTrace()
        }
    }

    /**
     * onUpdateDone follows only a skip in the dialog; onNoUpdate follows when no dialog is needed.
     */
    interface VersionCheckedCallback {

        fun onUpdateDone()

        fun onNoUpdate()
    }

    companion object {
        /**
         * Decoding errors are caught here and treated as no online version.
         */
        private fun handleRemoteConfigSuccess(remoteConfig: FirebaseRemoteConfig, androidOnlineVersion: String, checker: VersionChecker, it: com.google.android.gms.tasks.Task<*>) {
            // Remote Config returns an empty string for a key with no value, which fails to decode
            // and becomes a null version.
            val onlineDetails = remoteConfig.getString(androidOnlineVersion)

            val onlineVersion = runCatching { Json.decodeFromString<OnlineVersion>(onlineDetails) }.getOrNull()

            checker.onVersionFetched(onlineVersion?.version)
        }
    }
}
