/*
 * Carries endpoint and state strings as a Parcelable whose code @Parcelize generates, so it can
 * pass in an Android Bundle.
 */
package co.jalmenix.jalmenix.api.struct.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginEmailDataElement(val endpoint: String, val state: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
}
