package composable.reflect

/**
 * Stand-in values for real parameters a call leaves out; the default bitmask tells the compiled
 * method to use its own default, so the value only has to fit the parameter's type.
 */
object DefaultValues {
  /** The zero value of a primitive type (a primitive parameter cannot take null), else null. */
  fun defaultValueOf(clazz: Class<*>): Any? = when (clazz) {
    Int::class.javaPrimitiveType -> 0
    Long::class.javaPrimitiveType -> 0L
    Short::class.javaPrimitiveType -> 0.toShort()
    Byte::class.javaPrimitiveType -> 0.toByte()
    Float::class.javaPrimitiveType -> 0f
    Double::class.javaPrimitiveType -> 0.0
    Boolean::class.javaPrimitiveType -> false
    Char::class.javaPrimitiveType -> 0.toChar()
    else -> null
  }
}
