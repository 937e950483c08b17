package app.trace

/**
 * Finds, in a stack trace taken inside a class, the frame of whoever called that class.
 */
object CalendarSelectMode {

    /**
     * The first frame after the first run of frames of the class named [simpleName] in
     * [throwable]'s stack trace; null when the class is not on the stack or nothing called it.
     */
    fun findCaller(throwable: Throwable, simpleName: String): StackTraceElement? {
        val stack = throwable.stackTrace
        val first = stack.indexOfFirst { simpleNameOf(it) == simpleName }
        if (first < 0) return null
        var index = first
        while (index < stack.size && simpleNameOf(stack[index]) == simpleName) index++
        return stack.getOrNull(index)
    }

    /** The class's simple name as Class.simpleName gives it: after the package and any outer class. */
    private fun simpleNameOf(frame: StackTraceElement) =
        frame.className.substringAfterLast('.').substringAfterLast('$')
}
