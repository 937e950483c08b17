package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog

/**
 * Row kinds of SelectionAdapter; viewType is the RecyclerView view type each kind is created under.
 */
enum class SelectionType(val viewType: Int) {
    NORMAL(0),
    ICON(1)
}
