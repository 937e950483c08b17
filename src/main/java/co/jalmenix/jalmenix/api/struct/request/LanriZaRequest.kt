/*
 * Request payload that carries a single case identifier and nothing else.
 */
package co.jalmenix.jalmenix.api.struct.request

data class LanriZaRequest(
    val caseId: String
)
