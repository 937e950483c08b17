package co.jalmenix.jalmenix.teammate.search

/**
 * The teammate field a search keyword is matched against (name, phone number, e-mail or staff id).
 */
enum class TeammateSearchFilterStatus {
    NAME,
    PHONE_NO,
    EMAIL,
    STAFF_ID
}
