package co.jalmenix.jalmenix.api.struct.response

import bl.c_2

/**
 * Unlike the sibling enums, this one is not marked Serializable, so only the c_2 names apply.
 */
enum class OrderPaymentTypeElement {
    @c_2("not_set")
    NotSet,

    @c_2("online")
    Online,

    @c_2("offline")
    Offline
}
