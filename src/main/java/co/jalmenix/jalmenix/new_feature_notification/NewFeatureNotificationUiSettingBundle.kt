/*
 * Parcelable UI settings: the right button's string resource, and whether the right close button
 * is hidden.
 */
package co.jalmenix.jalmenix.new_feature_notification

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewFeatureNotificationUiSettingBundle(
    @StringRes val rightButtonText: Int,
    val hideRightCloseButton: Boolean = false
) : Parcelable
