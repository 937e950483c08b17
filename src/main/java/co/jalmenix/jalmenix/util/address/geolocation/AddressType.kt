package co.jalmenix.jalmenix.util.address.geolocation

/**
 * Which part of a delivery address a form field holds, in the order the form shows them.
 */
enum class AddressType {
    Country,
    PostalCode,
    Province,
    City,
    Address
}
