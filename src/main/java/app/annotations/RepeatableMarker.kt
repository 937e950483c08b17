/*
 * Declares a source-only marker that may appear several times on one class or property.
 */
package app.annotations

import kotlin.annotation.AnnotationRetention

@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class RepeatableMarker
