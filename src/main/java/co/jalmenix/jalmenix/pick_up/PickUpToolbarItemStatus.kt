/*
 * Builds, once per construction, a lookup from fragment tag names to toolbar configurations for
 * the pick-up screens, reading titles and icons from the given context's resources. Each entry
 * sets which slots (left, right, second right) carry an icon and which title shows. Slots that are
 * not named keep PickUpToolbarControllerItem's defaults.
 */
package co.jalmenix.jalmenix.pick_up

import androidx.appcompat.content.res.AppCompatResources
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import co.jalmenix.jalmenix.R
import app.pickup.toolbar.PickUpToolbarControllerItem
import app.pickup.toolbar.PickUpToolbarItem

class PickUpToolbarItemStatus(context: Context) {

    /**
     * Keys are literal class-name strings. A screen whose tag is not one of the four keys has no
     * entry, so a lookup by tag must handle a null result.
     */
    val items: Map<String, PickUpToolbarControllerItem>

    init {
        val qrCodeTitle = context.getString(R.string.booking_scan_qr_code)
        // If a drawable cannot be loaded, ?.let yields null and that button slot receives null
        // instead of an item.
        val qrCodeAction = AppCompatResources.getDrawable(context, R.drawable.ic_close)
            ?.let { PickUpToolbarItem(it) }

        val inputOrderTitle = context.getString(R.string.booking_enter_order_number)
        val inputOrderNavigation = AppCompatResources.getDrawable(context, R.drawable.ic_left_arrow_24px)
            ?.let { PickUpToolbarItem(it) }

        val orderInformationTitle = context.getString(R.string.booking_order_information)
        val orderInformationAction = AppCompatResources.getDrawable(context, R.drawable.ic_more_normal_24px)
            ?.let {
                // The drawable is wrapped before setTint so the tint works through the compat
                // wrapper. Only the overflow icon is tinted white, while the other icons keep
                // their resource colours.
                val drawableWrapper = DrawableCompat.wrap(it)
                DrawableCompat.setTint(drawableWrapper, ContextCompat.getColor(context, R.color.white))

                return@let PickUpToolbarItem(drawableWrapper)
            }
        val orderInformationNavigation = AppCompatResources.getDrawable(context, R.drawable.ic_close)?.let {
            return@let PickUpToolbarItem(it)
        }

        val createdDetailNavigation = AppCompatResources.getDrawable(context, R.drawable.ic_left_arrow_24px)?.let {
            return@let PickUpToolbarItem(it)
        }
        val createdDetailTitle = context.getString(R.string.booking_details)

        // QR scanner and order information both put the close icon in the right button, not the left one.
        items = mapOf(
                "QrCodeScannerFragment" to PickUpToolbarControllerItem(
                    rightButton = qrCodeAction, titleName = qrCodeTitle
                ),
                "InputOrderNumberFragment" to PickUpToolbarControllerItem(
                    titleName = inputOrderTitle, leftButton = inputOrderNavigation
                ),
                "OrderInformationFragment" to PickUpToolbarControllerItem(
                    right2Button = orderInformationAction,
                    rightButton = orderInformationNavigation,
                    titleName = orderInformationTitle
                ),
                "CreatedDetailFragment" to PickUpToolbarControllerItem(
                    leftButton = createdDetailNavigation,
                    titleName = createdDetailTitle
                )
            )
    }
}
