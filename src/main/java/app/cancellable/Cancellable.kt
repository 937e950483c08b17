@file:OptIn(InternalCoroutinesApi::class)

package app.cancellable

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes this continuation with [e] as a failure and then rethrows [e].
 */
fun Continuation<*>.resumeWithException(e: Throwable) {
    // The failure is delivered to the continuation before the throw, so the caller still sees the
    // exception after the continuation has been completed.
    val result = Result.failure<Nothing>(e)
    resumeWith(result)
    throw e
}

/**
 * Runs [block]; any exception it throws is handed to this continuation and rethrown.
 */
inline fun Continuation<*>.invokeSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) { resumeWithException(e) }
}

/**
 * Resumes this continuation with Unit through its interceptor; a failure while resuming goes to
 * [caller], not to this continuation, and is rethrown.
 */
inline fun Continuation<Unit>.resumeCancellableUnit(caller: Continuation<*>) {
    val state = Result.success(Unit)
    try {
        val intercepted = intercepted()
        intercepted.resumeCancellableWith(state)
    } catch (e: Throwable) { caller.resumeWithException(e) }

}

/**
 * Creates [this] coroutine with a [completion] continuation, intercepts it and
 * resumes it in a cancellable way. A failure while starting is passed to
 * [completion] and rethrown.
 */
@InternalCoroutinesApi
fun <T> (suspend () -> T).startCoroutineCancellable(
    completion: Continuation<T>
)  {
    try {
        val c = createCoroutineUnintercepted(completion).intercepted()
        c.resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) { completion.resumeWithException(e) }

}

/**
 * Like startCoroutineCancellable, but the block runs with [receiver] as this; [onCancellation] is
 * passed on to the cancellable resume.
 */
fun <R, T> (suspend R.() -> T).startCoroutineCancellableWithReceiver(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        // Creation and interception stay inside the try so a failure in either also reaches
        // [completion].
        val c = createCoroutineUnintercepted(receiver, completion)
        val intercepted = c.intercepted()
        val result = Result.success(Unit)
        intercepted.resumeCancellableWith(result, onCancellation)

    } catch (e: Throwable) { completion.resumeWithException(e) }

}
