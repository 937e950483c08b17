package co.jalmenix.jalmenix.custom_view.dialog.catalog

import android.os.Parcelable
import i00.d_2

/**
 * priceString is shown as given; currency is prefixed to each row's prices.
 */
@d_2
data class OrderCatalogUiBundle<T : OrderCatalogItem>(
  val orderCatalogArray: ArrayList<T>,
  val priceString: String,
  val currency: String
) : Parcelable
