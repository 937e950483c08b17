/*
 * A Parcelable payload for the catalog sheet: the items, a preformatted total label, and the
 * currency prefix.
 */
package co.jalmenix.jalmenix.custom_view.dialog.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderCatalogUiBundle<T : OrderCatalogItem>(
  val orderCatalogArray: ArrayList<T>,
  val priceString: String,
  val currency: String
) : Parcelable
