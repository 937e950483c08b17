package co.jalmenix.jalmenix.teammate

import android.os.Parcelable

/**
 * A teammate list entry (a title or a chatkit.Author, which lives in another package, so the
 * interface is open). Parcelable lets entries be stored in a Bundle.
 */
interface TeammateItem : Parcelable
