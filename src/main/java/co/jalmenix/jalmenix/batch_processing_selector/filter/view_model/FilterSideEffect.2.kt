package co.jalmenix.jalmenix.batch_processing_selector.filter.view_model

sealed class FilterSideEffect {
    /**
     * Hint and Gone carry no data; the Unit field exists so they can be data classes with a
     * constructor parameter.
     */
    data class Hint(
        val u: Unit = Unit,
    ) : FilterSideEffect()

    data class Gone(
        val u: Unit = Unit,
    ) : FilterSideEffect()

    data class InputSpecifyTimeConstraints(val specifyTimeConstraintsValueObject: SpecifyTimeConstraintsValueObject) :
        FilterSideEffect()
}
