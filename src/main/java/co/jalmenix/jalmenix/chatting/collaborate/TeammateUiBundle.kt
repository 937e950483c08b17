/*
 * Pairs a chat author with a mutable selection flag, unselected by default.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import co.jalmenix.jalmenix.chatkit.Author

data class TeammateUiBundle(
  val author: Author,
  var isSelected: Boolean = false,
)
