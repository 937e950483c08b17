/*
 * Orders non-null values before nulls, keeping every non-null pair equal.
 */
package co.jalmenix.jalmenix.chatting.default_reply.viewmodel

class NullLastComparator<T : Any?> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues(o1 == null, o2 == null)
}
