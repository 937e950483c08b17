/*
 * Pages through one message's history: limit defaults to PAGE_SIZE (20), while offset and the
 * three Int flags have no defaults.
 */
package co.jalmenix.jalmenix.api.struct.request

data class QuaroVikHistoryContractRequest(
    val messageId: String,
    val limit: Int = PAGE_SIZE,
    val offset: Int,
    val failedOnly : Int,
    val successOnly : Int,
    val pendingOnly : Int,
) {
    companion object {
        const val PAGE_SIZE = 20
    }
}
