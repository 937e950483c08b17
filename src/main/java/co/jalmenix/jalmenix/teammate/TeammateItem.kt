package co.jalmenix.jalmenix.teammate

import android.os.Parcelable

/**
 * Sealed, so every kind of teammate list entry is known at compile time. Parcelable lets entries
 * be stored in a Bundle.
 */
sealed interface TeammateItem : Parcelable
