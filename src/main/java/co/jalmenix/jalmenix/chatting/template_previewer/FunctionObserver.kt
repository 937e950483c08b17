package co.jalmenix.jalmenix.chatting.template_previewer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to an Observer; two instances are equal when they wrap the same function.
class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        return function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality checks only the wrapped function, so removing an observer built from the same
     * function reference finds the one added earlier.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && other.getFunctionDelegate() == getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
