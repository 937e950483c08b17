/*
 * Declares filters that each take an Author list and return the subset meeting one criterion, so
 * the result of one can feed the next; list is a mutable working set that reset fills.
 */
package co.jalmenix.jalmenix.teammate.search

import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.util.AvailabilityIndicatorUtil.UserOnlineStatus

interface AuthorFilter {
    val list: MutableList<Author>
    fun reset()
    fun filterByOnlineStatus(list: List<Author>, userOnlineStatus: UserOnlineStatus): List<Author>
    fun filterByShopCode(list: List<Author>, map: Map<String, String>): List<Author>
    fun filterByText(list: List<Author>, teammateSearchFilterStatus: TeammateSearchFilterStatus, text: String): List<Author>
    fun filterByRole(list: List<Author>, roleArray: MutableList<Int>): List<Author>
    fun filterByCategory(list: List<Author>, map: Map<Int, String>): List<Author>
}
