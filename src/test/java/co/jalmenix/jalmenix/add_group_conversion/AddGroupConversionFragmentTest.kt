package co.jalmenix.jalmenix.add_group_conversion

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import co.jalmenix.jalmenix.custom_view.dialog.picker.country.CountryCodePickerDialog
import co.jalmenix.jalmenix.custom_view.mobile.MobileNumberEditor
import com.hbb20.CountryCodePicker
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testing.LocalServer
import testing.clickComposeText
import testing.findByText
import testing.idleMainUntil
import testing.startMainActivityAs
import testing.tap

/**
 * Through the screen: a phone typed in the member editor and added with Add becomes a member chip, after
 * the screen has recomposed for the group name typed before it; the country code opens the picker, whose country
 * the member's phone then carries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class AddGroupConversionFragmentTest {

    @get:Rule
    val local = LocalServer(signedIn = true)

    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.EditText -> emptyList()
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** This view or the first one under it with a click listener (the country code's click area). */
    private fun View.clickable(): View? =
        if (hasOnClickListeners()) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).clickable() } }

    /** Taps the screen's Compose Add button. */
    private fun tapAdd(root: View) {
        val add = root.context.getString(R.string.add_group_conversion_add)
        clickComposeText(root, add)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen as the shell opens it: a cold start with a cached admin, then MainActivity's navigator. */
    private fun openScreen() = startMainActivityAs(1).navigator.getAddGroupConversionFragment().also { screen ->
        idleMainUntil("the screen") { screen.view != null }
    }

    @Test
    fun theCountryCodeOpensThePickerAndTaiwanMakesTheMemberATaiwaneseNumber() {
        val screen = openScreen()
        val root = screen.requireView()
        val phone = root.find(MobileNumberEditor::class.java)!!
        phone.find(CountryCodePicker::class.java)!!.clickable()!!.tap()
        val picker = screen.childFragmentManager.fragments.filterIsInstance<CountryCodePickerDialog>().single()
        picker.requireView().find(EditText::class.java)!!.apply { requestFocus(); setText("Taiwan") }
        idleMainUntil("Taiwan in the picker") { findByText(picker.requireView(), "Taiwan (TW)") != null }
        findByText(picker.requireView(), "Taiwan (TW)")!!.let { generateSequence(it) { v -> v.parent as? View }.first(View::hasOnClickListeners) }.tap()
        phone.find(EditText::class.java)!!.setText("912000111")
        shadowOf(Looper.getMainLooper()).idle()
        tapAdd(root)

        assertEquals(listOf("+886912000111"), texts(root).filter { it.endsWith("912000111") })
    }

    @Test
    fun anAddedPhoneBecomesAMemberAfterTheScreenRecomposed() {
        val root = openScreen().requireView()
        root.find(EditText::class.java)!!.setText("Tea lovers")
        shadowOf(Looper.getMainLooper()).idle()
        val phone = root.find(MobileNumberEditor::class.java)!!
        phone.find(EditText::class.java)!!.setText("9876543210")
        shadowOf(Looper.getMainLooper()).idle()

        tapAdd(root)

        assertEquals(listOf("+919876543210"), texts(root).filter { it.endsWith("9876543210") })
    }
}
