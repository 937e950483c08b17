/*
 * Callback that receives the new expanded state of an expandable warning.
 */
package co.jalmenix.jalmenix.util.compose.provider

interface ExpandChangeListener {
    fun onExpandChanged(isExpanded: Boolean)
}
