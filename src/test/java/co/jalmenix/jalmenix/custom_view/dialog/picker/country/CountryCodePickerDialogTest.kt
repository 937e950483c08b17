/*
 * Shows the picker with an empty country list and a no-op listener, then recreates the activity.
 * It expects no fragment to be left under the tag SelectTickDialog.
 */
package co.jalmenix.jalmenix.custom_view.dialog.picker.country

import androidx.appcompat.app.AppCompatActivity
import co.jalmenix.jalmenix.R
import com.hbb20.CCPCountry
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The country code picker sheet, rebuilt by the system (rotation, restore) without its listener. */
@RunWith(RobolectricTestRunner::class)
class CountryCodePickerDialogTest {

    @Test
    fun aSheetRebuiltByTheSystemCloses() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().setTheme(R.style.AppTheme)
        CountryCodePickerDialog.newInstance(emptyList(), object : OnCountrySelectedListener {
            override fun onCountrySelected(country: CCPCountry) = Unit
        }).showDialog(controller.get().supportFragmentManager)
        // The transaction is committed before recreate(), so the sheet is among the fragments the
        // activity saves and restores.
        controller.get().supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        controller.recreate()
        ShadowLooper.idleMainLooper()
        // A restored sheet that stayed open would still be found under this tag.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("SelectTickDialog"))
    }
}
