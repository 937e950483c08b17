/*
 * Checks and requests Android runtime permissions for the camera and for storage or media,
 * choosing the storage/media set by SDK level. Every request path ends in requestPermissions,
 * which narrows the list to permissions not yet granted and asks the system only for those. It
 * returns true only when nothing is missing, so a caller can go ahead at once on true and
 * otherwise waits for the Activity's permission result with the same requestCode. showErrorToast
 * shows a short toast, by default the photo-permission error string.
 */
package co.jalmenix.jalmenix.util.permission

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import co.jalmenix.jalmenix.R

class MobilePermissionCheck(private val context: Context) {
    private val requiredPermissions = arrayOf(Manifest.permission.CAMERA)

    fun requestCameraPermission(requestCode: Int): Boolean {

        return requestPermissions(requiredPermissions.toList(), requestCode)
    }

    /**
     * @return true if all permissions are already granted, false if any permission needs to be requested
     */
    fun requestPermissions(permissionList: List<String>, requestCode: Int): Boolean {
        // Requesting needs an Activity; with any other Context this returns false without asking
        // the user or checking grants.
        if (context !is Activity) return false

        // Pairs each permission with its grant state and keeps only the names not granted; e.g.
        // [CAMERA] with the camera already granted yields an empty array, so the method returns
        // true, and an empty input list also returns true.
        val missingPermissions = permissionList.map {
            it to ContextCompat.checkSelfPermission(context, it)
        }.filter {
            it.second != PackageManager.PERMISSION_GRANTED
        }.map { it.first }.toTypedArray()

        return if (missingPermissions.isEmpty()) {
            true
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, missingPermissions.first())) {
                ActivityCompat.requestPermissions(context, missingPermissions, requestCode)
            } else {
                ActivityCompat.requestPermissions(context, missingPermissions, requestCode)
            }
            // false means the system dialog was launched, not that the user refused; the answer
            // arrives later through the permission result callback.
            false
        }
    }

    fun requestPermission(requestCode: Int): Boolean {
        return when {
            // below API 23, no runtime permission is needed
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> true
            // API >= 23 and < 33 storage permission is required
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> requestStoragePermission(requestCode)
            // API >= 33 need few permssion
            else -> requestMediaPermission(requestCode)
        }
    }

    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    fun requestMediaPermission(requestCode: Int): Boolean {
        return requestPermissions(getStoragePermissions().toList(), requestCode)
    }

    /**
     * requestStoragePermission and requestMediaPermission run the same body, so the SDK check
     * inside getStoragePermissions alone decides which permissions are asked for.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun requestStoragePermission(requestCode: Int): Boolean {
        return requestPermissions(getStoragePermissions().toList(), requestCode)
    }

    /**
     * Below API 23 the empty array makes requestPermissions return true at once, matching
     * requestPermission's shortcut.
     */
    fun getStoragePermissions(): Array<String> {
        return when {
            // below API 23, no runtime permission is needed
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> emptyArray()
            // API >= 23 and < 33 storage permission is required
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // API >= 33 need few permssion
            else -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        }
    }

    fun showErrorToast(@StringRes message: Int = R.string.error_photo_permission) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
