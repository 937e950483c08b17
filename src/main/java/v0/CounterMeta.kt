/*
 * Declares a class with no properties or methods.
 */
package v0

class CounterMeta
