package co.jalmenix.jalmenix.util.address.geolocation

/**
 * How an address field is edited: one text edit, two text edits (the two street-address lines)
 * or a spinner of given choices.
 */
enum class EditMode {
    EDIT,
    EDITS,
    SPINNER
}
