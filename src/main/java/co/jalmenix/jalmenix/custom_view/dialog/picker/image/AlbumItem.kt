/*
 * Pairs an Album with a mutable isClick flag, parcelable as a whole.
 */
package co.jalmenix.jalmenix.custom_view.dialog.picker.image

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlbumItem(val album: Album, var isClick: Boolean) : Parcelable
