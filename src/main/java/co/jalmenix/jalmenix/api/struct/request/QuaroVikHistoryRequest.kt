/*
 * Limit-and-offset paging whose limit defaults to its own PAGE_SIZE of 20.
 */
package co.jalmenix.jalmenix.api.struct.request

data class QuaroVikHistoryRequest(
    val limit: Int = PAGE_SIZE,
    val offset: Int,
) {
    companion object {
        const val PAGE_SIZE = 20
    }
}
