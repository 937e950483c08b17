/*
 * Adapts a plain function into a LiveData Observer that passes each changed value to it; equality
 * and hash code follow the wrapped function.
 */
package co.jalmenix.jalmenix.teammate.editor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Observers wrapping the same function are considered equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Any Observer that is also a FunctionAdapter can match here, not only this class.
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
