/*
 * Paged request for a room's status change logs, defaulting to page 1 with ten entries per page.
 */
package co.jalmenix.jalmenix.api.struct.request

data class StatusChangeLogsRequest(
  val roomId: String,
  val page: Int = DEFAULT,
  val pageSize: Int = PAGE_SIZE
) {

  companion object {
    const val DEFAULT = 1
    const val PAGE_SIZE = 10
  }
}
