/*
 * An opt-in requirement for annotation classes that uses RequiresOptIn's default ERROR level,
 * since no level is passed.
 */
package app.kotlin

import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@RequiresOptIn
@SinceKotlin("1.8")
annotation class OptInWarningMarker
