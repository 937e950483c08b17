/*
 * Adapts a plain function to a LiveData Observer by passing each changed value straight to that
 * function.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(p1: Any?){
        function(p1)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two observers that wrap the same function compare equal, and hashCode follows the function
     * so it stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
