/*
 * A closed set of editor events; each has a defaulted Unit field because a Kotlin data class needs
 * at least one constructor property.
 */
package co.jalmenix.jalmenix.custom_view

sealed class EditorEvent {
    data class ActionIconClicked(val unit: Unit = Unit) : EditorEvent()

    data class InformationTextClicked(val unit: Unit = Unit) : EditorEvent()

    data class InformationTextReachedMaxHeight(val unit: Unit = Unit) : EditorEvent()
}
