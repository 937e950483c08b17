/*
 * Builds one fixed team through the author helper and calls TeammatesProcessor.filterTeammates on
 * it four times, each call narrowing by a different mix of shop, role, search field and keyword,
 * then compares the returned ids in team order.
 */
package alnedor

import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.domain.AlneDorSearchType
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.ShopInformation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The teammate filter behind the owner-transfer and collaborator pickers: shop, then role, then a
 * case-insensitive keyword on the chosen field; a teammate in two matching shops is kept once.
 */
@RunWith(RobolectricTestRunner::class)
class TeammatesProcessorTest {

    private fun author(id: String, name: String, role: Int, vararg shops: String) = Author().apply {
        this.id = id; this.name = name; this.role = role; phone = "09$id"
        shops.forEach { code -> shopInformations.add(ShopInformation().apply { this.code = code }) }
    }

    /**
     * Id 1 lists shop S1 twice, which checks that a teammate is returned once; phones come out as
     * 091, 092 and 093.
     */
    private val team = listOf(author("1", "Amy", 2, "S1", "S1"), author("2", "Ann", 3, "S1"), author("3", "Bob", 2, "S2"))

    @Test
    fun shopThenRoleThenKeyword() {
        val processor = TeammatesProcessor()
        val s1 = ShopInformation().apply { code = "S1" }

        assertEquals(listOf("1", "2"), processor.filterTeammates(team, s1, keywordSearchType = AlneDorSearchType.NAME).map { it.id })
        assertEquals(listOf("1"), processor.filterTeammates(team, s1, 2, AlneDorSearchType.NAME).map { it.id })
        // A null shop and role -1 filter nothing here: keyword a matches ids 1 and 2, while id 3's
        // name has no a.
        assertEquals(listOf("1", "2"), processor.filterTeammates(team, null, -1, AlneDorSearchType.NAME, "a").map { it.id })
        assertEquals(listOf("3"), processor.filterTeammates(team, null, null, AlneDorSearchType.PHONE, "093").map { it.id })
    }
}
