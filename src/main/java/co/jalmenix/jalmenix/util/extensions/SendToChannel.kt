/*
 * Forwards each collected value into a SendChannel, suspending on send until the channel accepts
 * it.
 */
package co.jalmenix.jalmenix.util.extensions

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

internal class SendToChannel<T>(
    private val channel: SendChannel<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
