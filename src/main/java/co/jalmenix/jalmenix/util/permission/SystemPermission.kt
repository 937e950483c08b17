package co.jalmenix.jalmenix.util.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Checks and asks for one runtime permission at a time. */
object SystemPermission {

    /** The runtime permissions screens ask for; the request code is the entry's position. */
    enum class Permission(val manifestPermission: String) {
        CAMERA(Manifest.permission.CAMERA)
    }

    fun hasPermission(context: Context, permission: Permission): Boolean =
        ContextCompat.checkSelfPermission(context, permission.manifestPermission) == PackageManager.PERMISSION_GRANTED

    /** Shows the system prompt; the answer goes to the activity's permission result callback. */
    fun requestPermission(activity: Activity, permission: Permission) {
        ActivityCompat.requestPermissions(activity, arrayOf(permission.manifestPermission), permission.ordinal)
    }
}
