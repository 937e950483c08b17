/*
 * Opens the sticker sheet for the Line platform with a no-op listener under the tag STICKER on a
 * plain activity. It then recreates the activity and expects nothing left under that tag.
 */
package co.jalmenix.jalmenix.custom_view.dialog.sticker_picker_dialog

import androidx.appcompat.app.AppCompatActivity
import co.jalmenix.jalmenix.api.struct.response.Sticker
import co.jalmenix.jalmenix.custom_view.sticker.StickerPlatform
import co.jalmenix.jalmenix.custom_view.sticker.StickerSelectionListener
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.LocalServer

/** The chat's sticker sheet, rebuilt by the system (rotation, restore) without its listener. */
@RunWith(RobolectricTestRunner::class)
class StickerPickerDialogTest {

    /**
     * The signed-in local server rule is active while the sheet opens. The test makes no checks
     * against it.
     */
    @get:Rule
    val local = LocalServer(signedIn = true)

    @Test
    fun aSheetRebuiltByTheSystemCloses() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        StickerPickerDialog.newInstance(StickerPlatform.Line, object : StickerSelectionListener {
            override fun onStickerSelected(sticker: Sticker) = Unit
        }).show(controller.get().supportFragmentManager, "STICKER")
        // The show is committed before recreate(), so the sheet is part of the state the activity
        // saves.
        controller.get().supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("STICKER"))
    }
}
