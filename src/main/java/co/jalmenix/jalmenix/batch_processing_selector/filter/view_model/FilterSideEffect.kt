package co.jalmenix.jalmenix.batch_processing_selector.filter.view_model

/**
 * Shown state of the time constraint row; only InputSpecifyTimeConstraints carries a value.
 * Hint and Gone carry no data; the Unit field exists so they can be data classes with a
 * constructor parameter.
 */
sealed class FilterSideEffect {
    data class InputSpecifyTimeConstraints(val specifyTimeConstraintsValueObject: SpecifyTimeConstraintsValueObject): FilterSideEffect()
    data class Hint(val value: Unit = Unit): FilterSideEffect()
    data class Gone(val value: Unit = Unit): FilterSideEffect()
}
