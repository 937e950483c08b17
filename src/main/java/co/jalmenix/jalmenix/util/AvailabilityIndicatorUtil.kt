package co.jalmenix.jalmenix.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.jalmenix.jalmenix.R

/**
 * Shows a teammate's availability: a deactivated account is "disable" whatever its availability,
 * otherwise it is online when available and offline when not.
 */
object AvailabilityIndicatorUtil {

    /** The three states a teammate list can be filtered by; [code] is the selection id. */
    enum class UserOnlineStatus(val code: Int) {
        DIALOG_ONLINE(0),
        DIALOG_OFFLINE(1),
        DIALOG_DISABLE(2)
    }

    fun getUserOnlineStatus(isAvailable: Boolean, isDeactivated: Boolean): UserOnlineStatus = when {
        isDeactivated -> UserOnlineStatus.DIALOG_DISABLE
        isAvailable -> UserOnlineStatus.DIALOG_ONLINE
        else -> UserOnlineStatus.DIALOG_OFFLINE
    }

    /** The dot drawn on an avatar: green online, gray offline, red disabled. */
    @DrawableRes
    fun getIndicatorDrawableRes(isAvailable: Boolean, isDeactivated: Boolean): Int =
        when (getUserOnlineStatus(isAvailable, isDeactivated)) {
            UserOnlineStatus.DIALOG_ONLINE -> R.drawable.ic_badge_online_green
            UserOnlineStatus.DIALOG_OFFLINE -> R.drawable.ic_badge_offline_gray
            UserOnlineStatus.DIALOG_DISABLE -> R.drawable.bg_red_corner_240
        }

    @StringRes
    fun getAvailabilityTextRes(isAvailable: Boolean, isDeactivated: Boolean): Int =
        when (getUserOnlineStatus(isAvailable, isDeactivated)) {
            UserOnlineStatus.DIALOG_ONLINE -> R.string.dialog_online
            UserOnlineStatus.DIALOG_OFFLINE -> R.string.dialog_offline
            UserOnlineStatus.DIALOG_DISABLE -> R.string.dialog_disable
        }

    /** The pill behind the availability text, in the indicator's colours. */
    @DrawableRes
    fun getAvailabilityBackgroundRes(isAvailable: Boolean, isDeactivated: Boolean): Int =
        when (getUserOnlineStatus(isAvailable, isDeactivated)) {
            UserOnlineStatus.DIALOG_ONLINE -> R.drawable.bg_green_corner_240
            UserOnlineStatus.DIALOG_OFFLINE -> R.drawable.bg_gray_e6e6e6_corner_270
            UserOnlineStatus.DIALOG_DISABLE -> R.drawable.bg_red_corner_240
        }
}
