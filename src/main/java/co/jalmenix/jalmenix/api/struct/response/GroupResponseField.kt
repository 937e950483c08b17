/*
 * Declares group fields, generic over the member list so each implementation picks its list and
 * member types.
 */
package co.jalmenix.jalmenix.api.struct.response

interface GroupResponseField<T: List<U>, U: GroupMemberResponseField> {
    enum class GroupStatus(val value: Int) {
        NONE(-1),
        INVALID(0),
        VALID(1)
    }

    var id: String
    var roomId: String?
    var creator: String?
    var status: Int?
    var subject: String?
    var description: String?
    var profilePicture: String?
    var error: String?
    var members: T
}
