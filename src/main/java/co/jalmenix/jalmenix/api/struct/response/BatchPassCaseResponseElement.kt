package co.jalmenix.jalmenix.api.struct.response

/**
 * Reply of a batch case pass: the case ids that went to the agent and those that did not,
 * counted in the batch owner-transfer summary. Absent lists read as empty.
 */
data class BatchPassCaseResponseElement(
    val successfulCaseIds: List<String> = emptyList(),
    val failedCaseIds: List<String> = emptyList(),
)
