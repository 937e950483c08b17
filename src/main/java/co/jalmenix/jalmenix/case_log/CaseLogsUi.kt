/*
 * Holds a count and a list of case log items, both read-only.
 */
package co.jalmenix.jalmenix.case_log

data class CaseLogsUi(
    private val oldCount: Int,
    private val list: List<CaseLogItem>
) {
    val count
        get() = oldCount
    val items
        get() = list
}
