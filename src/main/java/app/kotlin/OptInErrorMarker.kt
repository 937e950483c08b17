/*
 * An opt-in requirement that can only be put on annotation classes; using a marked annotation
 * without opting in to this marker fails compilation.
 */
package app.kotlin

import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@SinceKotlin("1.3")
annotation class OptInErrorMarker
