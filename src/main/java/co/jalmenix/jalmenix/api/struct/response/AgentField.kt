/*
 * Declares the mutable agent profile properties that implementers must expose.
 */
package co.jalmenix.jalmenix.api.struct.response

import co.jalmenix.jalmenix.data.bean.ShopInformation

/**
 * T must be a List of U, and U a ShopInformation subtype, which fixes the element type of
 * shopInformations.
 */
interface AgentField<T : List<U>, U : ShopInformation> {
    var id: String
    var memberId: String
    var email: String
    var employCode: String
    var country: String
    var name: String
    var avatar: String
    var role: Int
    var authorType: String
    var city: String
    var phone: String
    var isDeactivated: Boolean
    var shopInformations: T
    var isAvailable: Boolean
    var shopLocation: String
    var isActive: Boolean
}
