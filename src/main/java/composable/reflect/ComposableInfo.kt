/*
 * Holds the parameter layout counts of a compiled composable method.
 */
package composable.reflect

data class ComposableInfo(
  val isComposable: Boolean,
  val realParamsCount: Int,
  val changedParams: Int,
  val defaultParams: Int,
)
