/*
 * Adapts a lambda into a LiveData Observer whose equality and hash code follow the wrapped
 * function. Any Observer that is also a FunctionAdapter with the same delegate compares equal to
 * it.
 */
package co.jalmenix.jalmenix.chatting.default_reply.edit

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
