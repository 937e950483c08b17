/*
 * A single shared collector that accepts strings and ignores each one.
 */
package co.jalmenix.jalmenix.teammate.editor

import kotlinx.coroutines.flow.FlowCollector

object StringNoOpCollector : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // No-Op
    }
}
