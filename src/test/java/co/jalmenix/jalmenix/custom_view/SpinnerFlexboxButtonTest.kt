/*
 * Builds the button from a Robolectric attribute set with two different colours, one for the
 * unselected text and one for the spinner text. It then calls applyNoSelectColors and reads the
 * hint view's current text colour.
 */
package co.jalmenix.jalmenix.custom_view

import android.widget.TextView
import co.jalmenix.jalmenix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.themedActivity

/** The spinner flexbox button's colours, as a layout sets them. */
@RunWith(RobolectricTestRunner::class)
class SpinnerFlexboxButtonTest {

    @Test
    fun theHintTakesTheUnselectedTextColorWhileNothingIsSelected() {
        val activity = themedActivity()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.noSelectTextColor, "@color/red_F80D38")
            .addAttribute(R.attr.spinnerTextColor, "@color/blue_408FFF")
            .build()
        val button = SpinnerFlexboxButton(activity, attrs)
        button.applyNoSelectColors()
        // The two colours differ, so a hint painted with spinnerTextColor instead of
        // noSelectTextColor would fail this comparison.
        assertEquals(activity.getColor(R.color.red_F80D38), button.findViewById<TextView>(R.id.hintTextView).currentTextColor)
    }
}
