/*
 * Writes the text half of each emitted role pair onto the role spinner label; the Int half is not
 * used.
 */
package co.jalmenix.jalmenix.teammate.editor

import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

class TitleCollector(private val fragment: TeammateEditorFragment) : FlowCollector<Pair<Int, String>> {
    override suspend fun emit(value: Pair<Int, String>) {
        fragment.apply {
            binding.roleSpinnerText.text = value.second
        }
    }
}
