/*
 * Declares sorting of Author lists and their conversion into TeammateItem lists for display.
 */
package co.jalmenix.jalmenix.teammate

import co.jalmenix.jalmenix.chatkit.Author

import java.util.ArrayList

interface TeammateListMapper {
  fun sortTeammates(teammates: ArrayList<Author>): ArrayList<Author>
  fun toTeammateItems(teammates: ArrayList<Author>): ArrayList<TeammateItem>
}
