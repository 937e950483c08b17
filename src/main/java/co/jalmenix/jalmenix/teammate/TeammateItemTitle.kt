/*
 * Parcelable teammate list entry that carries only a section title.
 */
package co.jalmenix.jalmenix.teammate

import kotlinx.parcelize.Parcelize

@Parcelize
class TeammateItemTitle(
    val title: String
) : TeammateItem
