/*
 * Holds the drawable that bind sets as a button's background.
 */
package app.pickup.toolbar

import android.graphics.drawable.Drawable

data class PickUpToolbarItem (
    val drawable: Drawable
)
