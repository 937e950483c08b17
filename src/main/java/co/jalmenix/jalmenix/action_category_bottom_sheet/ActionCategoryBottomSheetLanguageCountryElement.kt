/*
 * Describes one selectable language-and-region row for the action category bottom sheet and
 * carries it across Android Parcels. createElements builds the fixed row list from string
 * resources. findMatchingIndex finds a Locale in such a list by comparing its language plus
 * country with each row's enum constant name. writeToParcel and ParcelCreator.createFromParcel
 * must keep the same field order, because the parcel stores values without field names.
 */
package co.jalmenix.jalmenix.action_category_bottom_sheet

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.util.language.LanguageCountryType
import java.util.Locale

data class ActionCategoryBottomSheetLanguageCountryElement(
    override val actionTitle: String,
    override val subTitle: String?,
    override val category: String?,
    val actionItemType: ActionItemType = ActionItemType.Item,
    val language: LanguageCountryType = LanguageCountryType.EnUS,
) : ActionElement, Parcelable {

    /**
     * Exposes the constructor's actionItemType through the ActionElement contract, read fresh on
     * each access.
     */
    override val itemType: ActionItemType
        get() = actionItemType

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is title, subtitle, category, the item type's own encoding, then the language
     * enum name as a string, and createFromParcel reads them back in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(actionTitle)
        out.writeString(subTitle)
        out.writeString(category)
        actionItemType.writeToParcel(out, flags)
        out.writeString(language.name)
    }

    class ParcelCreator : Parcelable.Creator<ActionCategoryBottomSheetLanguageCountryElement> {

        /**
         * A null title in the parcel fails at the !! with NullPointerException. A language name
         * that matches no LanguageCountryType constant makes valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): ActionCategoryBottomSheetLanguageCountryElement =
            ActionCategoryBottomSheetLanguageCountryElement(
                actionTitle = parcel.readString()!!,
                subTitle = parcel.readString(),
                category = parcel.readString(),
                actionItemType = ActionItemType.CREATOR.createFromParcel(parcel),
                language = LanguageCountryType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<ActionCategoryBottomSheetLanguageCountryElement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionCategoryBottomSheetLanguageCountryElement> =
            ParcelCreator()


        fun createElements(context: Context): List<ActionCategoryBottomSheetLanguageCountryElement> {
            // Positions here are the indices findMatchingIndex reports: EnUS is 0, ZhTW is 1 and
            // ZhCN is 2. Category is an empty string rather than null.
            return listOf(
                ActionCategoryBottomSheetLanguageCountryElement(
                    actionTitle = context.getString(R.string.english),
                    subTitle = context.getString(R.string.only_english),
                    category = "",
                    actionItemType = ActionItemType.Item,
                    language = LanguageCountryType.EnUS
                ),
                ActionCategoryBottomSheetLanguageCountryElement(
                    actionTitle = context.getString(R.string.traditional_chinese),
                    subTitle = context.getString(R.string.only_traditional_chinese),
                    category = "",
                    actionItemType = ActionItemType.Item,
                    language = LanguageCountryType.ZhTW
                ),
                ActionCategoryBottomSheetLanguageCountryElement(
                    actionTitle = context.getString(R.string.simplified_chinese),
                    subTitle = context.getString(R.string.only_simplified_chinese),
                    category = "",
                    actionItemType = ActionItemType.Item,
                    language = LanguageCountryType.ZhCN
                )
            )
        }


        /** Index of the element whose language name equals the locale's language + country, or -1. */
        fun findMatchingIndex(
            list: List<ActionCategoryBottomSheetLanguageCountryElement>,
            locale: Locale
        ): Int {
            // Locale zh_TW becomes "zh" + "TW", lowercased to "zhtw", which equals ZhTW's
            // lowercased name and gives index 1 in the createElements list. A locale with no
            // country, such as plain "en", gives "en", which does not equal "enus", so the result
            // is -1.
            val searchKeyword = (locale.language + locale.country).lowercase()
            return list.map { it.language.name.lowercase() }.indexOf(searchKeyword)
        }
    }


}
