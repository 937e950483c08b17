/*
 * Sorts teammates by a fixed role priority, then flattens them into one list where a role title
 * item comes before each run of same-role teammates. toTeammateItems sorts first so that equal
 * roles sit next to each other.
 */
package co.jalmenix.jalmenix.teammate

import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.util.permission.RoleStringUtil

class TeammateListProcessor : TeammateListMapper {
    override fun sortTeammates(teammates: ArrayList<Author>): ArrayList<Author> {
        // Sorts the caller's list in place and returns that same instance. sortWith is stable, so
        // teammates with equal priority keep their input order.
        teammates.sortWith { author, otherAuthor -> this.compareByRole(author, otherAuthor) }
        return teammates
    }

    override fun toTeammateItems(teammates: ArrayList<Author>): ArrayList<TeammateItem> {
        val list = sortTeammates(teammates)
        val items = arrayListOf<TeammateItem>()
        list.forEachIndexed { index, author ->
            when {
                // The first entry always opens with a title, so the previous-role check below
                // never reads index -1.
                index == 0 -> {
                    items.add(TeammateItemTitle(RoleStringUtil.getRoleName(list[index].role)))
                    items.add(list[index])
                }
                // For example, sorted roles 1, 1, 5 yield title, author, author, title, author.
                list[index - 1].role != list[index].role -> {
                    items.add(TeammateItemTitle(RoleStringUtil.getRoleName(list[index].role)))
                    items.add(list[index])
                }
                else -> items.add(list[index])
            }
        }
        return items
    }

    private fun compareByRole(author: Author, otherAuthor: Author): Int {
        val rolePriority = getRolePriority(author.role)
        val otherRolePriority = getRolePriority(otherAuthor.role)

        // Priorities range from 10 to 100, so the subtraction cannot overflow. A negative result
        // places author before otherAuthor.
        return rolePriority - otherRolePriority
    }

    // Sort order of each role; lower values come first.
    fun getRolePriority(role: Int): Int {
        return when (role) {
            1 -> 10
            5 -> 20
            7 -> 30
            6 -> 40

            4 -> 50
            2 -> 60
            3 -> 70
            8 -> 80
            else -> 100
        }
    }


}
