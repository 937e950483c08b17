/*
 * Enumerates case orderings, each holding a field:direction query value, and is parcelable so a
 * choice can pass through Android bundles.
 */
package co.jalmenix.jalmenix.api.struct.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CaseSortType(val sortTypeQueryValue: String) : Parcelable {
  SORT_MESSAGE_TIME_ASC("lastMessageDate:asc"),
  SORT_MESSAGE_TIME_DESC("lastMessageDate:desc"),
  SORT_FOLLOW_TIME_ASC("followupDate:asc"),
  SORT_FOLLOW_TIME_DESC("followupDate:desc"),
  FILTER_WAITING_TIME("firstCustomerLiveChatMessageDate:asc"),
  /**
   * Sends the same query value as SORT_MESSAGE_TIME_DESC.
   */
  FILTER_UNREAD("lastMessageDate:desc");
}
