/*
 * Describes one ordered product row; it is Parcelable so it can travel inside fragment arguments.
 */
package co.jalmenix.jalmenix.custom_view.dialog.catalog

import android.os.Parcelable

interface OrderCatalogItem : Parcelable {
  val imageUrl: String
  val productUrl: String
  val title: String
  val price: String
  val discountedPrice: String?
  val quantity: Int
}
