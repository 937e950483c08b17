/*
 * Holds filter and paging settings for a list query, starting at page 1; all fields except
 * pageSize change only through the explicit setters.
 */
package co.jalmenix.jalmenix.api.struct.request

/**
 * As a data class, equals and copy still use all six constructor properties, private ones
 * included.
 */
data class DefaultReplyRequest(
    private var filter: String? = null,
    private var label: String? = null,
    private var platform: String? = null,
    private var editable: Boolean = false,
    private var page: Int = 1,
    val pageSize: Int = PAGE_SIZE
) {
    // Accessors are declared explicitly so the component functions of these properties stay private.
    fun getFilter(): String? = filter

    fun setFilter(filter: String?) {
        this.filter = filter
    }

    fun getLabel(): String? = label

    fun setLabel(label: String?) {
        this.label = label
    }

    fun getPlatform(): String? = platform

    fun setPlatform(platform: String?) {
        this.platform = platform
    }

    fun getEditable(): Boolean = editable

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    fun getPage(): Int = page

    /**
     * No range check, so zero or negative pages are stored as given.
     */
    fun setPage(page: Int) {
        this.page = page
    }

    /**
     * pageSize defaults to this value, 10, unless a caller passes another.
     */
    companion object {
        const val PAGE_SIZE = 10
    }
}
