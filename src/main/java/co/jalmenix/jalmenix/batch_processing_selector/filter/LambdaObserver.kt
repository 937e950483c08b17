/*
 * Wraps a function as a LiveData Observer.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(it: T) {
        function(it)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    /**
     * Two wrappers around the same function compare equal and hash alike, so a new wrapper can
     * match one already registered with LiveData.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
