package co.jalmenix.jalmenix.pick_up

import androidx.appcompat.content.res.AppCompatResources
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import co.jalmenix.jalmenix.R
import z8.b_2
import z8.c_2

class PickUpToolbarItemStatus(context: Context) {

    val items: Map<String, b_2>

    /**
     * Keys must match the fragment tag names passed to addFragment or replaceFragment; a tag with
     * no entry has no toolbar setup.
     */
    init {
        val qrCodeTitle = context.getString(R.string.booking_scan_qr_code)
        val qrCodeAction = AppCompatResources.getDrawable(context, R.drawable.ic_close)
            ?.let { c_2(it) }

        val inputOrderTitle = context.getString(R.string.booking_enter_order_number)
        val inputOrderNavigation = AppCompatResources.getDrawable(context, R.drawable.ic_left_arrow_24px)
            ?.let { c_2(it) }

        val orderInformationTitle = context.getString(R.string.booking_order_information)
        val orderInformationAction = AppCompatResources.getDrawable(context, R.drawable.ic_more_normal_24px)
            ?.let {
                // Wrapping before tinting keeps the white tint from changing the shared drawable
                // used elsewhere.
                val drawableWrapper = DrawableCompat.wrap(it)
                DrawableCompat.setTint(drawableWrapper, ContextCompat.getColor(context, R.color.white))

                return@let c_2(drawableWrapper)
            }
        val orderInformationNavigation = AppCompatResources.getDrawable(context, R.drawable.ic_close)?.let {
            return@let c_2(it)
        }

        val createdDetailNavigation = AppCompatResources.getDrawable(context, R.drawable.ic_left_arrow_24px)?.let {
            return@let c_2(it)
        }
        val createdDetailTitle = context.getString(R.string.booking_details)

        // QR scanner and order information both put the close icon in elementsDay, not navigation.
        items = mapOf(
                "QrCodeScannerFragment" to b_2(
                    elementsDay = qrCodeAction, title = qrCodeTitle
                ),
                "InputOrderNumberFragment" to b_2(
                    title = inputOrderTitle, navigation = inputOrderNavigation
                ),
                "OrderInformationFragment" to b_2(
                    action = orderInformationAction,
                    elementsDay = orderInformationNavigation,
                    title = orderInformationTitle
                ),
                "CreatedDetailFragment" to b_2(
                    navigation = createdDetailNavigation,
                    title = createdDetailTitle
                )
            )
    }
}
