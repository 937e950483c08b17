package co.jalmenix.jalmenix.case_log

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * One row of the case status-change log: a date title (leftInfo only) or an entry with its time
 * (leftInfo), its text (rightInfo, may hold HTML), an optional reason line and an icon.
 */
data class CaseLogItem(
    val type: Type,
    val leftInfo: String,
    val icon: Icon,
    val rightInfo: String,
    val reason: String?
) {
    /** Row kinds; the adapter uses the ordinal as view type. */
    enum class Type { Title, Content }

    /** What is shown at the left of an entry: nothing, a tinted drawable or the user's avatar. */
    sealed class Icon {
        class EmptyIcon : Icon()
        data class ResourceIcon(@DrawableRes val drawableRes: Int, @ColorRes val colorRes: Int) : Icon()
        data class AvatarIcon(val avatarUrl: String) : Icon()
    }
}
