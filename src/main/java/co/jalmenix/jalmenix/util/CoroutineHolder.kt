/*
 * Holds two shared coroutine dispatchers: IO for background work and Main for UI-thread work.
 */
package co.jalmenix.jalmenix.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

internal class CoroutineHolder {
    companion object {
        val dispatcher: CoroutineDispatcher = Dispatchers.IO
        /**
         * This is a dispatcher, not a CoroutineScope, whatever its name suggests.
         */
        val scope: MainCoroutineDispatcher = Dispatchers.Main
    }
}
