/*
 * Maps between localized rephrase labels and the RePhraseTone and RePhraseType enums, and builds
 * bottom-sheet item lists from string array resources. The build methods read the label arrays.
 * For type items, each label is looked up again with typeFromString to pick an icon, an end arrow
 * and a subtitle. Array entries must therefore match the single label strings exactly, or those
 * fields fall back to 0 or null. Lookups compare against context.getString at call time, so they
 * follow the current locale.
 */
package rephrase

import android.content.Context
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionItem
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItemType
import co.jalmenix.jalmenix.custom_view.OmniAi1On1.domain.RePhraseTone
import co.jalmenix.jalmenix.custom_view.OmniAi1On1.domain.RePhraseTone.*
import co.jalmenix.jalmenix.custom_view.OmniAi1On1.domain.RePhraseType
import co.jalmenix.jalmenix.custom_view.OmniAi1On1.domain.RePhraseType.*

object RephraseDomain {
    // Matches only the exact localized text; any other string, including one cased differently,
    // yields null.
    fun toneFromString(context: Context, rephraseString: String): RePhraseTone? = when (rephraseString) {
        context.getString(R.string.omni_ai_rephrase_tone_professional) -> PROFESSIONAL
        context.getString(R.string.omni_ai_rephrase_tone_relaxed) -> RELAXED
        context.getString(R.string.omni_ai_rephrase_tone_friendly) -> FRIENDLY
        context.getString(R.string.omni_ai_rephrase_tone_confident) -> CONFIDENT
        context.getString(R.string.omni_ai_rephrase_tone_passionate) -> PASSIONATE
        else -> null
    }

    fun typeFromString(context: Context, rephraseString: String): RePhraseType? = when (rephraseString) {
        context.getString(R.string.omni_ai_rephrase_type_improve_wording) -> IMPROVE_WORDING
        context.getString(R.string.omni_ai_rephrase_type_lengthen) -> LENGTHEN
        context.getString(R.string.omni_ai_rephrase_type_shorten) -> SHORTEN
        context.getString(R.string.omni_ai_rephrase_type_switch_tone) -> SWITCH_TONE
        context.getString(R.string.omni_ai_rephrase_type_personalized_content) -> PERSONALIZED_CONTENT
        // The deep-writing label also maps to IMPROVE_WORDING, so two labels resolve to one type.
        context.getString(R.string.omni_ai_rephrase_type_deep_writing) -> IMPROVE_WORDING
        else -> null
    }

    fun getToneLabel(context: Context, rephraseString: RePhraseTone): String? = when (rephraseString) {
        PROFESSIONAL -> context.getString(R.string.omni_ai_rephrase_tone_professional)
        RELAXED -> context.getString(R.string.omni_ai_rephrase_tone_relaxed)
        FRIENDLY -> context.getString(R.string.omni_ai_rephrase_tone_friendly)
        CONFIDENT -> context.getString(R.string.omni_ai_rephrase_tone_confident)
        PASSIONATE -> context.getString(R.string.omni_ai_rephrase_tone_passionate)
    }

    fun getTypeLabel(context: Context, rePhraseType: RePhraseType): String = when (rePhraseType) {
        // IMPROVE_WORDING is shown with the deep-writing label, so getTypeLabel followed by
        // typeFromString still returns IMPROVE_WORDING.
        IMPROVE_WORDING -> context.getString(R.string.omni_ai_rephrase_type_deep_writing)
        LENGTHEN -> context.getString(R.string.omni_ai_rephrase_type_lengthen)
        SHORTEN -> context.getString(R.string.omni_ai_rephrase_type_shorten)
        SWITCH_TONE -> context.getString(R.string.omni_ai_rephrase_type_switch_tone)
        PERSONALIZED_CONTENT -> context.getString(R.string.omni_ai_rephrase_type_personalized_content)
    }

    fun buildToneItems(context: Context): ArrayList<ActionElement> {
        val toneStrings = getToneNames(context)
        val toneItems = arrayListOf<ActionElement>()

        // map is used here only for its side effect; each label becomes an ActionItem with its
        // other two fields null, in array order.
        toneStrings.map {
            toneItems.add(ActionItem(it, null, null))
        }

        return toneItems
    }

    // The array's order becomes the order of items in the tone list.
    fun getToneNames(context: Context): List<String> = context.resources.getStringArray(R.array.omni_ai_rephrase_tones).toList()

    // Returns 0 when type is null, which is what typeFromString gives for a label that matched no
    // type.
    fun getTypeIconRes(context: Context, type: RePhraseType?): Int = when (type) {
        IMPROVE_WORDING -> R.drawable.ic_deep_writing_24px
        LENGTHEN -> R.drawable.ic_lengthen_black_24px
        SHORTEN -> R.drawable.ic_shorten_black_24px
        SWITCH_TONE -> R.drawable.ic_switch_tone_black_24px
        PERSONALIZED_CONTENT -> R.drawable.ic_personalized_24px
        else -> 0
    }

    fun buildTypeItems(context: Context): ArrayList<ActionIconItem> {
        val typeStrings = getTypeNames(context)
        val typeItems = arrayListOf<ActionIconItem>()

        typeStrings.map {
            val item = ActionIconItem()
            item.title = it
            item.type = ActionIconItemType.Item
            // typeFromString runs once for each field; a label that matches no type gets icon 0,
            // no end icon and no subtitle.
            item.iconRes = getTypeIconRes(context, typeFromString(context, it))
            item.endIconRes = getTypeArrowIcon(context, typeFromString(context, it))
            item.subtitle = getTypeSubtitle(context, typeFromString(context, it))

            typeItems.add(item)
        }

        return typeItems
    }

    fun getTypeArrowIcon(context: Context, type: RePhraseType?): Int? = when (type) {
        // Only SWITCH_TONE gets an end arrow; every other type, and null, gets none.
        SWITCH_TONE -> R.drawable.ic_arrow_right_black_24px
        else -> null
    }

    fun getTypeNames(context: Context): List<String> = context.resources.getStringArray(R.array.omni_ai_rephrase_types).toList()

    // Only these two types carry a subtitle; the rest, and null, return null.
    fun getTypeSubtitle(context: Context, type: RePhraseType?): String? = when (type) {
        IMPROVE_WORDING -> context.getString(R.string.omni_ai_rephrase_type_deep_writing_subtitle)
        PERSONALIZED_CONTENT -> context.getString(R.string.omni_ai_rephrase_type_personalized_content_subtitle)
        else -> null
    }
}
