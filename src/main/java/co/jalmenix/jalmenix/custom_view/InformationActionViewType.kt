package co.jalmenix.jalmenix.custom_view

/**
 * What an [InformationItemView] shows at its end: an action text, an action icon, or nothing.
 */
enum class InformationActionViewType { Text, Icon, None }
