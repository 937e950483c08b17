/*
 * Declares the member fields shared by response types, with status kept as a raw Int matching
 * GroupMemberStatus values.
 */
package co.jalmenix.jalmenix.api.struct.response

interface GroupMemberResponseField {
    enum class GroupMemberStatus(val value: Int) {
        NONE(-1),
        INVITING(0),
        VALID(1),
        REJECT(2),
        DELETING(3),
        FAIL_TO_DELETE(4)
    }

    var id: String
    var groupId: String?
    var name: String?
    var profilePicture: String?
    var error: String?
    var status: Int
    var phone: String?
}
