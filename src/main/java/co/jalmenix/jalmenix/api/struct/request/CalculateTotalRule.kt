package co.jalmenix.jalmenix.api.struct.request

import bl.c_2

/**
 * Each constant is annotated with the lowercase name used for it on the wire.
 */
enum class CalculateTotalRule {
    @c_2("none")
    None,
    @c_2("fixed")
    Fixed,
    @c_2("percentage")
    Percentage,
}
