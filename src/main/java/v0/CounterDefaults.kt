/*
 * Declares an empty singleton object with no members.
 */
package v0

object CounterDefaults
