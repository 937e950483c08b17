/*
 * Describes one media entry for the image picker, parcelable so it can pass through a Bundle or
 * Intent.
 */
package co.jalmenix.jalmenix.custom_view.dialog.picker.image

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Date, size and duration are nullable and may be absent.
 */
@Parcelize
data class Album(
    val id: Long,
    val displayName: String,
    val dateAdded: Long?,
    val mimeType: MimeType,
    val dataSize: Long?,
    val duration: Long?,
    val path: Uri,
) : Parcelable
