/*
 * Read-only inputs for an expandable warning: expansion flag, title, text and optional listener.
 */
package co.jalmenix.jalmenix.util.compose.provider

interface WarningExpandableState {
    val isExpanded: Boolean
    val title: String
    val text: String
    val listener: ExpandChangeListener?
}
