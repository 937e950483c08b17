/*
 * Declares a type-use annotation recorded in compiled output but not visible through reflection.
 */
package app.annotations

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
annotation class TypeMarker
