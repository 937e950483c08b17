/*
 * Narrows Author lists for teammate search by online status, shop code, text, role or shop
 * category, with each method keeping matches in input order. Every filter except
 * filterByOnlineStatus returns the very list it was given when its criterion is empty, so chained
 * calls pass through untouched. The list field starts empty and only gets content when reset
 * copies in the authors given to the constructor.
 */
package co.jalmenix.jalmenix.teammate.search

import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.util.AvailabilityIndicatorUtil
import co.jalmenix.jalmenix.util.AvailabilityIndicatorUtil.UserOnlineStatus
import java.util.Locale

class AuthorFilterRepository(authorMutableList: List<Author>) : AuthorFilter {
    /**
     * Held as given so that reset can rebuild list from it.
     */
    private val keepAuthorList = authorMutableList
    override val list: MutableList<Author> = mutableListOf()

    override fun reset() {
        // Clearing first stops repeated resets from duplicating authors.
        this.list.clear()
        this.list.addAll(this.keepAuthorList)
    }

    /**
     * filter author list by their online status. This method receive status to prepare filter
     * by using userOnlineStatus parameter
     */
    override fun filterByOnlineStatus(
        list: List<Author>,
        userOnlineStatus: UserOnlineStatus
    ): List<Author> {
        val filteredAuthor = mutableListOf<Author>()
        list.forEach { author ->
            val userStatus = AvailabilityIndicatorUtil.getUserOnlineStatus(author.isAvailable, author.isDeactivated)
            // Status is derived from the availability and deactivation flags together, so an
            // author matches only when that combined status equals the requested one.
            if (userStatus == userOnlineStatus) {
                filteredAuthor.add(author)
            }
        }

        return filteredAuthor
    }

    override fun filterByShopCode(
        list: List<Author>,
        map: Map<String, String>
    ): List<Author> {

        val result = if (map.isNotEmpty()) {
            val fiteredAuthors = mutableListOf<Author>()

            list.forEach { author ->
                var isMatch = false
                // An author matches if any non-null shop's code is a key in map; for example, key
                // "A1" matches shops [null, "B2", "A1"] on the third entry. Authors with no shops
                // never match.
                loop@ for (i in 0 until author.shopInformations.size) {

                    val shopInformation = author.shopInformations[i]
                    if (shopInformation != null) {
                        isMatch = map.containsKey(shopInformation.code)
                    }

                    // Stopping at the first hit keeps a later non-matching shop from clearing
                    // isMatch.
                    if (isMatch) break@loop

                }
                if (isMatch) {
                    fiteredAuthors.add(author)
                }

            }

            fiteredAuthors

        } else list
        return result
    }

    override fun filterByText(
        list: List<Author>,
        teammateSearchFilterStatus: TeammateSearchFilterStatus,
        text: String
    ): List<Author> {
        val teammateFilterKeyword = text

        // Empty text disables this filter and returns the input list itself.
        val result = if (teammateFilterKeyword.length > 0) {
            val fiteredAuthors = mutableListOf<Author>()

            list.forEach { author ->
                val isMatch = when (teammateSearchFilterStatus) {
                    // Name and email are lowercased with Locale.ROOT, so "ann" matches "Joanne"
                    // whatever the case or device locale.
                    TeammateSearchFilterStatus.NAME -> {
                        author.name.lowercase(Locale.ROOT)
                            .contains(text.lowercase(Locale.ROOT), false)
                    }
                    // Phone and staff ID use case-sensitive substring matching.
                    TeammateSearchFilterStatus.PHONE_NO -> {
                        author.phone.contains(text, false)
                    }

                    TeammateSearchFilterStatus.EMAIL -> {
                        author.email.lowercase(Locale.ROOT)
                            .contains(text.lowercase(Locale.ROOT), false)
                    }
                    TeammateSearchFilterStatus.STAFF_ID -> {
                        author.employCode.contains(text, false)
                    }
                }

                if (isMatch) {
                    fiteredAuthors.add(author)
                }
            }
            fiteredAuthors
        } else {
            list
        }
        return result
    }

    override fun filterByRole(list: List<Author>, roleArray: MutableList<Int>): List<Author> {
        // An empty roleArray returns the input unfiltered; otherwise roles [1, 3] would keep an
        // author whose role is 3.
        val result = if (roleArray.isNotEmpty()) {
            val fiteredAuthors = mutableListOf<Author>()

            list.forEach { author ->

                val isContain = roleArray.contains(author.role)

                if (isContain) {
                    fiteredAuthors.add(author)
                }

            }
            fiteredAuthors

        } else list
        return result
    }

    override fun filterByCategory(
        list: List<Author>,
        map: Map<Int, String>
    ): List<Author> {

        val result = if (map.isNotEmpty()) {
            val fiteredAuthors = mutableListOf<Author>()

            list.forEach { author ->
                var isMatch = false
                outer@ for (i in 0 until author.shopInformations.size) {
                    // A null shop or null categories give zero iterations, so those entries are
                    // skipped.
                    inner@ for (j in 0 until (author.shopInformations[i]?.categories?.size ?: 0)) {
                        val teammateCategory = author.shopInformations[i]?.categories?.get(j)
                        if (teammateCategory != null) {
                            // Categories are checked against the map's values, not its keys,
                            // unlike filterByShopCode.
                            isMatch = map.containsValue(teammateCategory)
                        }

                        // Breaking the outer loop ends the search across all shops once any
                        // category matches.
                        if (isMatch) {
                            break@outer
                        }
                    }
                }

                if (isMatch) {
                    fiteredAuthors.add(author)
                }
            }

            fiteredAuthors

        } else list
        return result
    }
}
