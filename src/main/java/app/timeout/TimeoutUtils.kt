package app.timeout

import java.time.Duration
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.onTimeout

/**
 * 将 [Duration] 转换为协程 delay/withTimeoutOrNull 可用的毫秒值。
 *
 * 语义：
 * - <= 0 → 0（无延迟）
 * - <= 1ms → 1（最小 1ms）
 * - 其他 → [Duration.toMillis]（溢出时钳到 [Long.MAX_VALUE]）
 */
internal fun Duration.toTimeoutMillis(): Long = when {
    // Zero and negative durations map to 0, meaning no wait.
    this <= Duration.ZERO -> 0L
    // Positive durations up to 1 ms round up to 1, so a one-nanosecond timeout still waits instead
    // of becoming zero.
    this <= ChronoUnit.MILLIS.duration -> 1L
    // Long.MAX_VALUE is 9223372036854775807 ms, so 9223372036854775 s plus 807 ms or more would
    // overflow toMillis; such durations clamp to Long.MAX_VALUE.
    seconds >= Long.MAX_VALUE / 1_000 && (seconds != Long.MAX_VALUE / 1_000 || nano >= 807_000_000) -> Long.MAX_VALUE
    else -> toMillis()
}

/**
 * 将超时换算为毫秒后应用于 Flow 操作符。
 *
 * @param timeout 超时 [Duration]
 */
@FlowPreview
public fun <T> Flow<T>.timeoutFlow(timeout: Duration): Flow<T> =
    debounce(timeout.toTimeoutMillis())

/**
 * 以 [Duration] 指定的超时执行 [block]。
 */
public suspend fun <T> withTimeout(timeout: Duration, block: suspend CoroutineScope.() -> T): T =
    withTimeout(timeout.toTimeoutMillis(), block)

/**
 * 以 [Duration] 指定的超时执行 [block]，结果可为 `null`。
 */
public suspend fun <T> withTimeoutOrNull(duration: Duration, block: suspend CoroutineScope.() -> T?): T? =
    withTimeoutOrNull(duration.toTimeoutMillis(), block)

/**
 * 延迟指定 [Duration]（基于 [delay]）。
 */
public suspend fun delayFor(duration: Duration): Unit =
    delay(duration.toTimeoutMillis())

/**
 * 为选择表达式设置超时分支（基于 [onTimeout]）。
 */
public fun <R> SelectBuilder<R>.onTimeoutSelect(duration: Duration, block: suspend () -> R): Unit =
    onTimeout(duration.toTimeoutMillis(), block)

/**
 * 将超时换算为毫秒后应用于 Flow 操作符。
 *
 * @param timeout 超时 [Duration]
 */
@FlowPreview
public fun <T> Flow<T>.flowWithTimeout(timeout: Duration): Flow<T> =
    sample(timeout.toTimeoutMillis())
