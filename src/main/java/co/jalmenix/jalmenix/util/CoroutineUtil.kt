package co.jalmenix.jalmenix.util

import android.annotation.SuppressLint
import java.util.function.BiConsumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoroutineUtil {
    // the continuation getContinuation made last on each thread, for handOn
    private val made = ThreadLocal<Continuation<Any?>>()

    /**
     * Generates a Java overload without the dispatcher, which then falls back to the default
     * dispatcher.
     */
    @JvmOverloads
    fun <R> getContinuation(
        onFinished: BiConsumer<R?, Throwable?>,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): Continuation<R?> {
        val continuation = object : Continuation<R?> {
            override val context: CoroutineContext
                get() = dispatcher
            @SuppressLint("NewApi")
            override fun resumeWith(result: Result<R?>) {
                // Hands either the value or the failure to the callback.
                GlobalScope.launch(Dispatchers.Main) {
                    // A failed result always yields a null value with a non-null throwable, while
                    // a success passes a null throwable. The callback runs on the main thread even
                    // though the continuation's context is the given dispatcher.
                    onFinished.accept(
                        if (result.isFailure) null else result.getOrNull(),
                        result.exceptionOrNull()
                    )
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        made.set(continuation as Continuation<Any?>)
        return continuation
    }

    /**
     * A suspend function called from Java with getContinuation's continuation returns its answer
     * at once, instead of resuming the continuation, when it has the answer before it suspends (a
     * quick server reply). Given what the call returned, this hands such an answer to that
     * continuation, so its callback runs either way.
     */
    fun handOn(returned: Any?) {
        val continuation = made.get() ?: return
        made.remove()
        if (returned !== COROUTINE_SUSPENDED) {
            continuation.resumeWith(Result.success(returned))
        }
    }
}
