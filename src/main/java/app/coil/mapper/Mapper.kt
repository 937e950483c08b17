/*
 * Converts data of one type to another, or returns null when it cannot.
 */
package app.coil.mapper

import coil.request.Options

interface Mapper<T : Any, out V : Any> {
    fun map(data: T, options: Options): V?
}
