/*
 * Throttles clicks. An accepted click runs its action and then blocks further clicks until
 * clickThrottleDelay ms later, when a Default-dispatcher coroutine re-enables them. Both onClick
 * overloads share the one clickable flag.
 */
package co.jalmenix.jalmenix.util.click_listener

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class ClickGuard(private val clickThrottleDelay: Long) {

    /**
     * Written from a Default-dispatcher coroutine and read on the caller's thread, so it is
     * volatile.
     */
    @Volatile
    private var clickable: Boolean = true

    fun onClick(callback: ClickCallback) {

        if (clickable) {
            clickable = false
            callback.onAccepted()

            // The timer starts only after the callback returns. A 500 ms delay with a 100 ms
            // callback blocks clicks for about 600 ms.
            CoroutineScope(Dispatchers.Default).launch {
                delay(clickThrottleDelay)
                clickable = true
            }
        }
    }

    /**
     * Same throttle as above for a lambda, sharing the same flag.
     */
    fun onClick(action: () -> Unit) {
        if (clickable) {
            clickable = false
            action()

            CoroutineScope(Dispatchers.Default).launch {
                delay(clickThrottleDelay)
                clickable = true
            }
        }
    }
}
