package co.jalmenix.jalmenix.util.extensions

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.getOrElse
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Emits the first value, then drops every value that arrives within windowDuration milliseconds
 * after the last emitted one.
 */
fun <T> Flow<T>.throttleFirst(windowDuration: Long = 1500L) : Flow<T> = flow {
    collect(ThrottleFirstCollector(windowDuration, this))
}

/**
 * The receiver flow is never collected; the first entry of flows drives the pairing, so flows must
 * not be empty.
 */
fun <T, T2, R> Flow<T>.zipFlows(
    flows: Array<Flow<T2>>,
    transform: (List<T2>) -> R,
): Flow<R> =
    channelFlow {
        val channels = ArrayList<ReceiveChannel<T2>>(flows.size)
        // Slots are reused for every emission, so transform sees the same list each time and
        // should not keep it.
        val flowValues = MutableList<T2?>(flows.size) { null }

        val coroutineScope =
            CoroutineScope(SupervisorJob() + coroutineContext)
        // Set once the first flow has ended, so stopping the other producers does not cancel the zip.
        var pairingDone = false

        and@ for (i in flows.indices) {
            val channel: ReceiveChannel<T2> = produce {
                flows[i].collect(SendToChannel(this.channel))
            }
            // Closing any source channel with an error stops the whole zip.
            (channel as SendChannel<*>).invokeOnClose { t ->
                if (t == null || pairingDone) return@invokeOnClose
                channel.cancel(CancellationException(t?.message))
                // Cancelling this scope stops the pairing loop and every other producer.
                coroutineScope.cancel()
            }
            channels.add(channel)
        }

        try {
            // Each value of the first flow waits for one value from every other flow.
            coroutineScope.launch(Dispatchers.Default) {
                channels[0].consumeEach { value ->
                    flowValues[0] = value
                    notReceiveFirstLoop@ for (i in 1 until channels.size) {
                        // Suspends until flow i yields its next value, so a slow flow holds back
                        // the whole zip.
                        val result = channels[i].receiveCatching()

                        flowValues[i] = result.getOrElse {
                            // A closed channel ends pairing; values already read for this round
                            // are dropped.
                            throw CancellationException(it?.message)
                        }
                    }
                    send(transform(flowValues as List<T2>))
                }
                // The first flow has ended: stop producers still sending so the zip can complete.
                pairingDone = true
                channels.forEach { it.cancel() }
            }
        } catch (e: Exception) {
            coroutineScope.cancel("zipFlows Exception", e)
        } finally {
            // Channels that are still open are not cancelled here.
            for (channel in channels) {
                if (channel.isClosedForReceive) {
                    channel.cancel(CancellationException())
                }
            }
        }
    }
