/*
 * Each test puts a MobileNumberEditor into a fresh activity and records every PhoneValidation
 * passed to its status listener. It drives the editor with setNationNumber, text typed into the
 * inner phone field, and setValidating, idling the main looper before reading the last report.
 */
package co.jalmenix.jalmenix.custom_view.mobile

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import co.jalmenix.jalmenix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The phone editor the people and login screens use: what it reports for a full number, a wrong number and outside national mode. */
@RunWith(RobolectricTestRunner::class)
class MobileNumberEditorTest {

    private fun editor(): Pair<MobileNumberEditor, MutableList<PhoneValidation>> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val editor = MobileNumberEditor(activity)
        activity.setContentView(editor)
        val reports = mutableListOf<PhoneValidation>()
        editor.mobileNumberEditorStatusListener = { reports.add(it) }
        return editor to reports
    }

    @Test
    fun fullNumberIsSplitIntoCountryAndPhone() {
        val (editor, reports) = editor()
        // The full number must be reported split into the dialling code "+886" and the national
        // digits. getNumber must join them back into the same string.
        editor.setNationNumber("+886912345678")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PhoneValidation.Correct("+886", "912345678"), reports.last())
        assertEquals("+886912345678", editor.getNumber())
    }

    @Test
    fun wrongNumberIsAnErrorAndShowsTheWarning_outsideNationalModeNothingIsReported() {
        val (editor, reports) = editor()
        editor.setNationNumber("+886912345678")
        // Typing into the inner phone field changes only the national part. The code from the
        // earlier setNationNumber call stays.
        editor.findViewById<EditText>(R.id.editTextPhonePersonalProfileAppCompatEditText).setText("12")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(reports.last().toString(), reports.last() is PhoneValidation.Error)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.textViewPhoneWarningAddCustomerAppCompatTextView).visibility)

        // With validation off, the same two digits are reported as Nothing, still split into code
        // and digits, instead of as an error.
        editor.setValidating(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PhoneValidation.Nothing("+886", "12"), reports.last())
    }
}
