/*
 * An opt-in requirement that can only be put on annotation classes, using RequiresOptIn's default
 * level, which is ERROR.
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
annotation class OptInMarker
