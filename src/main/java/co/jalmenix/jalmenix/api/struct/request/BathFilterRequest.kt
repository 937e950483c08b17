/*
 * A paged filter request built from a start, a limit and a list of filter conditions. It is
 * Parcelable so it can be passed between Android components.
 */
package co.jalmenix.jalmenix.api.struct.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BathFilterRequest (
    var start: Int,
    val limit: Int,
    val filters : List<BathFilterListRequest>
): Parcelable {

    /**
     * Builds a first-page request with start 0 and limit PAGE_SIZE (20), so callers supply only
     * the filters.
     */
    constructor( filters: List<BathFilterListRequest>) : this(0, PAGE_SIZE , filters)

    /**
     * Shared constants: the default page size and the string codes used for filter types,
     * operators, keys and values.
     */
    companion object {
        const val PAGE_SIZE = 20
        const val TYPE_EXIST = "exist"
        const val TYPE_INT = "int"
        const val TYPE_DATE = "date"
        const val PERIOD = "period"
        const val OPERATOR_GREATER_THAN = "gt"
        const val OPERATOR_LESS_THAN = "lt"
        const val OPERATOR_OR = "or"
        const val OPERATOR_AND = "and"
        const val OPERATOR_NOT_WITHIN_PAST_COUPLE_DAYS = "notWithinPastCoupleDays"
        const val OPERATOR_BETWEEN = "between"
        const val OPERATOR_NOT_BETWEEN = "notBetween"
        const val OPERATOR_NIN = "nin"
        const val CONTACT_STATUS = "s"
        const val CONTACT_LAST = "lr"
        const val CONTACT_LAST_SENT_AT = "ls"
        const val CONTACT_LAST_CS_MESSAGE_SENT_AT = "lm"
        const val NULL = ""
        const val VALUE_NO_DATA = "N"
        const val VALUE_ANY = "Y"
        const val CONTACT_ASSIGNED_AGENT_USERNAME = "aun"
        const val CONTACT_ASSIGNED_AGENT_LOCATION_CODE = "blcC"
        const val CONTACT_TAG = "tag"
        const val CONTACT_NAME = "n"
    }
}
