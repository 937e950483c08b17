/*
 * Declares a function that takes no arguments and performs no action.
 */
package app.misc

fun doNothing() {
}
