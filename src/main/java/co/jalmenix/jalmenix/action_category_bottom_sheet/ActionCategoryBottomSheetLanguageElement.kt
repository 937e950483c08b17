/*
 * Describes one selectable language row for the action category bottom sheet and carries it across
 * Android Parcels. createElements builds four rows from string resources. findMatchingIndex picks
 * the row for a Locale by testing whether each row's language tag occurs inside the locale's
 * language tag. Parceling writes and reads the fields in one fixed order and stores the language
 * as its enum name. Because this is a plain class rather than a data class, two instances with
 * equal fields are not equal under ==.
 */
package co.jalmenix.jalmenix.action_category_bottom_sheet

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.util.language.LanguageType
import java.util.Locale

class ActionCategoryBottomSheetLanguageElement(
    override val actionTitle: String,
    override val subTitle: String?,
    override val category: String?,
    val actionItemType: ActionItemType = ActionItemType.Item,
    val language: LanguageType = LanguageType.En,
) : ActionElement, Parcelable {

    override val itemType: ActionItemType
        get() = actionItemType

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(actionTitle)
        out.writeString(subTitle)
        out.writeString(category)
        actionItemType.writeToParcel(out, flags)
        // Stores the enum constant name, not languageTag. createFromParcel turns it back with
        // LanguageType.valueOf, which throws IllegalArgumentException for a name with no matching
        // constant.
        out.writeString(language.name)
    }

    class ParcelCreator : Parcelable.Creator<ActionCategoryBottomSheetLanguageElement> {

        /**
         * Reads in the same order writeToParcel wrote. A null title fails at the !! with
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): ActionCategoryBottomSheetLanguageElement =
            ActionCategoryBottomSheetLanguageElement(
                actionTitle = parcel.readString()!!,
                subTitle = parcel.readString(),
                category = parcel.readString(),
                actionItemType = ActionItemType.CREATOR.createFromParcel(parcel),
                language = LanguageType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<ActionCategoryBottomSheetLanguageElement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionCategoryBottomSheetLanguageElement> = ParcelCreator()


        /** Order here is the index findMatchingIndex returns. */
        fun createElements(context: Context): List<ActionCategoryBottomSheetLanguageElement> {
            // Index 0, En, is also what findMatchingIndex returns when no element's tag matches
            // the locale.
            return listOf(
                ActionCategoryBottomSheetLanguageElement(
                    actionTitle = context.getString(R.string.english),
                    subTitle = context.getString(R.string.only_english),
                    category = "",
                    actionItemType = ActionItemType.Item,
                    language = LanguageType.En
                ),
                ActionCategoryBottomSheetLanguageElement(
                    actionTitle = context.getString(R.string.traditional_chinese),
                    subTitle = context.getString(R.string.only_traditional_chinese),
                    category = "",
                    actionItemType = ActionItemType.Item,
                    language = LanguageType.ZhHant
                ),
                ActionCategoryBottomSheetLanguageElement(
                    actionTitle = context.getString(R.string.simplified_chinese),
                    subTitle = context.getString(R.string.only_simplified_chinese),
                    category = "",
                    actionItemType = ActionItemType.Item,
                    language = LanguageType.ZhHans
                ),
                ActionCategoryBottomSheetLanguageElement(
                    actionTitle = context.getString(R.string.malay),
                    subTitle = context.getString(R.string.only_malay),
                    category = "",
                    actionItemType = ActionItemType.Item,
                    language = LanguageType.Ms
                )
            )
        }


        /** Index of the first element whose language tag is contained in the locale's tag, or 0. */
        fun findMatchingIndex(
            list: List<ActionCategoryBottomSheetLanguageElement>,
            locale: Locale
        ): Int {
            // toLanguageTag gives the hyphenated form, for example "zh-Hant-TW" for a locale with
            // a script, which becomes "zh-hant-tw". Both sides are lowercased, so the contains
            // check ignores case.
            val searchKeyword = locale.toLanguageTag().lowercase()
            // This is a substring test and the first hit wins. An element whose tag is contained
            // in a later element's tag also matches that later element's locales, so list order
            // decides which index is returned.
            list.forEachIndexed { index, filter ->
                if (searchKeyword.contains(filter.language.languageTag.lowercase())) return index
            }
            // Unlike the country variant, which returns -1, this falls back to 0. That is a valid
            // index only when the list is non-empty.
            return 0
        }
    }


}
