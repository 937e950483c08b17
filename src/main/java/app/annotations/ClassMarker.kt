/*
 * Declares a class annotation stored in compiled output but not visible through reflection.
 */
package app.annotations

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ClassMarker
