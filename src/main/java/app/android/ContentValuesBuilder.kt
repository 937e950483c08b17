/*
 * Builds a ContentValues from key-value pairs by sending each value to the put overload that
 * matches its runtime type.
 */
package app.android

import android.content.ContentValues

object ContentValuesBuilder {

  @Suppress("IMPLICIT_CAST_TO_ANY")
  fun fromPairs(vararg pairs: Pair<String, Any?>) =
    ContentValues(pairs.size).apply {
      // Pairs are applied in order, so a repeated key keeps its last value.
      for ((key, value) in pairs) {
        // Any type not listed, such as Char or a list, throws IllegalArgumentException naming the
        // class and the key.
        when (value) {
          null -> putNull(key)
          is String -> put(key, value)
          is Int -> put(key, value)
          is Long -> put(key, value)
          is Boolean -> put(key, value)
          is Float -> put(key, value)
          is Double -> put(key, value)
          is ByteArray -> put(key, value)
          is Byte -> put(key, value)
          is Short -> put(key, value)
          else -> throw IllegalArgumentException(
            "Illegal value type ${value::class.java.canonicalName} for key \"$key\""
          )
        }
      }
    }
}
