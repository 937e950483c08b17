/*
 * Filter label and typed status, with a selected flag the adapter flips in place.
 */
package co.jalmenix.jalmenix.case_search

internal data class SearchFilterOption<T>(val text: String, var isClick: Boolean, val status: T) {
    override fun toString(): String {
        return "TagButtonAdapterButtonUiDisplay(text=$text, isClick=$isClick, status=$status)"
    }
}
