package co.jalmenix.jalmenix.action_icon_bottom_sheet

/**
 * Kind of row in the action icon sheet: a section header or a tappable item.
 */
enum class ActionIconItemType {
    Header,
    Item
}
