/*
 * Lets a one-argument function be registered as a LiveData Observer, with every value change
 * handed straight to that function.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a plain function to a LiveData observer, comparing by the wrapped function.
class FunctionObserver(
    private val function: Function1<Any?, Unit>
):
    androidx.lifecycle.Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?): Unit = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal only to another FunctionAdapter observer wrapping an equal function; hashCode below
     * uses the same function, so equal observers hash alike.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> &&
        other is FunctionAdapter &&
        getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
