/*
 * Sealed parent for parcelable time options; implementations must share this module and package.
 */
package co.jalmenix.jalmenix.custom_view.dialog.time.elements

import android.os.Parcelable

sealed interface SelectTimeImpl : Parcelable
