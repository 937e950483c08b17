/*
 * Pairs a non-null code and name, and @Parcelize generates its Parcelable implementation.
 */
package co.jalmenix.jalmenix.default_reply_management

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopInformationUiParcelize constructor(
        val code: String,
        val name: String,
) : Parcelable
