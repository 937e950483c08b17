/*
 * Builds the language and language-country row lists from the app context, checks which index each
 * lookup gives for a locale, checks the Malay row's texts, and round-trips one element through a
 * Parcel.
 */
package co.jalmenix.jalmenix.action_category_bottom_sheet

import android.os.Parcel
import org.robolectric.RuntimeEnvironment
import co.jalmenix.jalmenix.util.language.LanguageType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The language sheets: which row a locale preselects, and rows surviving a Bundle. */
@RunWith(RobolectricTestRunner::class)
class LanguageElementTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun localePicksItsRowOrTheFallback() {
        val languages = ActionCategoryBottomSheetLanguageElement.createElements(context)
        val find = { tag: String -> ActionCategoryBottomSheetLanguageElement.findMatchingIndex(languages, Locale.forLanguageTag(tag)) }
        // The script tells the two Chinese rows apart: Hant gives index 1 and Hans gives index 2.
        assertEquals(1, find("zh-Hant-TW"))
        assertEquals(2, find("zh-Hans-CN"))
        assertEquals(3, find("ms-MY"))
        // A language with no row of its own, Japanese here, falls back to index 0.
        assertEquals(0, find("ja-JP"))

        val countries = ActionCategoryBottomSheetLanguageCountryElement.createElements(context)
        assertEquals(1, ActionCategoryBottomSheetLanguageCountryElement.findMatchingIndex(countries, Locale.TAIWAN))
        assertEquals(0, ActionCategoryBottomSheetLanguageCountryElement.findMatchingIndex(countries, Locale.US))
        // The country lookup reports no match as -1, while the language lookup above falls back to
        // 0.
        assertEquals(-1, ActionCategoryBottomSheetLanguageCountryElement.findMatchingIndex(countries, Locale.JAPAN))
    }

    @Test
    fun theMalayRowReadsMalay() {
        // single fails if there is no Ms row or more than one.
        val malay = ActionCategoryBottomSheetLanguageElement.createElements(context).single { it.language == LanguageType.Ms }
        assertEquals(listOf("Malay", "Only malay"), listOf(malay.actionTitle, malay.subTitle))
    }

    @Test
    fun elementsKeepTypeAndLanguageThroughAParcel() {
        // The subtitle goes in as an empty string, and after the round trip it is expected back as
        // null.
        val element = ActionCategoryBottomSheetLanguageElement("Malay", null, "", ActionItemType.Header, LanguageType.Ms)
        val parcel = Parcel.obtain()
        element.writeToParcel(parcel, 0)
        // The read position is rewound to 0 so that createFromParcel reads from the start of the
        // written data.
        parcel.setDataPosition(0)
        val back = ActionCategoryBottomSheetLanguageElement.CREATOR.createFromParcel(parcel)
        assertEquals(listOf("Malay", null, ActionItemType.Header, LanguageType.Ms), listOf(back.actionTitle, back.subTitle, back.itemType, back.language))
    }
}
