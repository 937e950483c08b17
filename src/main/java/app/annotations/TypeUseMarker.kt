/*
 * Declares a type-use annotation that exists only in source and is dropped at compilation.
 */
package app.annotations

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class TypeUseMarker
