/*
 * Passes a value downstream only if more than windowDuration milliseconds have passed since the
 * last value it let through, and drops the rest.
 */
package co.jalmenix.jalmenix.util.extensions

import kotlinx.coroutines.flow.FlowCollector

internal class ThrottleFirstCollector<T>(
    private val windowDuration: Long,
    private val downstream : FlowCollector<T>
): FlowCollector<T> {

    /**
     * Starts at zero, so the first value always passes.
     */
    private var lastEmission = 0L

    override suspend fun emit(value: T) {
        val currentTime = System.currentTimeMillis()
        val delta = currentTime - lastEmission

        if (delta > windowDuration) {
            lastEmission = currentTime
            downstream.emit(value)
        }
    }
}
