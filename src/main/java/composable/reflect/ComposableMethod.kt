/*
 * Wraps a reflected method with its layout counts so callers can call a compiled composable
 * function by passing only its real arguments. invoke builds the full argument array in this
 * order: the real arguments, then the composer, then changed flags set to zero, then default
 * bitmask ints. The bitmask bits are set for real arguments that are absent or null.
 * parameterTypes and parameters trim the reflected lists to the real parameters, and equality
 * follows the wrapped method alone.
 */
package composable.reflect

import androidx.compose.runtime.Composer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Parameter
import kotlin.math.min

class ComposableMethod(val method: Method, private val info: ComposableInfo) {
  private companion object {
    /**
     * Each default bitmask int covers at most 31 real parameters, one bit each.
     */
    const val chunkSize = 31
  }

  val realParamCount: Int
    get() = info.realParamsCount

  val parameterTypes: Array<Class<*>>
    get() = method.parameterTypes.copyOfRange(0, info.realParamsCount)

  val parameters: Array<Parameter>
    get() = method.parameters.copyOfRange(0, info.realParamsCount)

  /**
   * Calls the compiled method with the real arguments followed by the composer,
   * zeroed changed flags and the default bitmasks. Missing or null real arguments
   * are marked as defaulted.
   */
  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  fun invoke(composer: Composer, instance: Any?, vararg args: Any?): Any? {
    val (_, realParamsCount, changedParams, bitParams) = info
    val totalArgs = method.parameterTypes.size
    @Suppress("UnnecessaryVariable")
    val iComposer = realParamsCount
    val iChanged = 1 + iComposer
    // Layout example: with 3 real params, 1 changed int and 1 default int, the composer sits at
    // index 3, the changed flag at 4 and the default mask at 5.
    val iDefaultInt = iChanged + changedParams

    val bitMasks = Array(bitParams) { chunk ->
      var mask = 0
      (chunk * chunkSize until min(chunk * chunkSize + chunkSize, realParamsCount)).map { realParamIndex ->
        val hasDefault = realParamIndex >= args.size || args[realParamIndex] == null
        // For example, with args (a, null) and 3 real params, bits 1 and 2 are set, giving mask 6.
        if (hasDefault) 1 else 0
      }.forEachIndexed { bit, flag ->
        mask = mask or (flag shl bit)
      }
      mask
    }

    val methodArgsValues = Array<Any?>(totalArgs) { index ->
      when (index) {
        in 0 until iComposer -> {
          // A null cannot fill a primitive slot when calling by reflection, so null primitives and
          // missing trailing arguments take DefaultValues.defaultValueOf for the slot's type
          // instead.
          if (index in args.indices && (args[index] != null || !method.parameterTypes[index].isPrimitive)) {
            args[index]
          } else {
            val clazz = method.parameterTypes[index]
            DefaultValues.defaultValueOf(clazz)
          }
        }
        iComposer -> composer
        iChanged,
        in (iChanged + 1) until iDefaultInt -> 0
        in iDefaultInt until totalArgs -> bitMasks[index - iDefaultInt]
        else -> error("Unexpected index")
      }
    }

    return method.invoke(instance, *methodArgsValues)
  }

  override fun equals(other: Any?): Boolean = other is ComposableMethod && method == other.method

  override fun hashCode(): Int = method.hashCode()
}
