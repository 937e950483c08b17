/*
 * Parcelable holder of a delivery option's name, price and condition strings.
 */
package co.jalmenix.jalmenix.custom_view.dialog.information

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryData(
    val name: String,
    val price: String,
    val condition: String,
) : Parcelable
