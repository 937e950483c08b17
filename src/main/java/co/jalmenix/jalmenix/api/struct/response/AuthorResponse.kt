/*
 * Holds an author's profile as decoded from JSON and exposes it through the AgentField interface
 * with non-null values. Each field is stored as a nullable private constructor property, so a key
 * missing from the JSON stays null instead of failing decoding. Each public property reads its
 * backing field and substitutes a default when it is null. Each setter writes straight back to
 * that field, so the new value is what gets serialized or parceled next.
 */
package co.jalmenix.jalmenix.api.struct.response

import android.os.Parcel
import android.os.Parcelable
import co.jalmenix.jalmenix.data.bean.ShopInformation
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only username, name, profilePicture, role and available have explicit JSON keys; the other
 * fields are keyed by their own property names, underscore included, for example "_email".
 */
@Serializable
@Parcelize
data class AuthorResponse(
    @SerialName("username") private var username: String? = null,
    @SerialName("name") private var _name: String? = null,
    @SerialName("profilePicture") private var _avatar: String? = null,
    private var _email: String? = null,
    private var _phone: String? = null,
    private var _country: String? = null,
    private var _city: String? = null,
    private var _memberId: String? = null,
    private var _shopLocation: String? = null,
    private var _employCode: String? = null,
    @SerialName("role") private var _role: Int? = null,
    private var _shopInformation: List<ShopInformation>? = null,
    @SerialName("available") private var _isAvailable: Boolean? = null,
    private var _isDeactivated: Boolean? = null,
    private var _isActive : Boolean? = null,
    private var _authorType : String? = null
):
    AgentField<List<ShopInformation>, ShopInformation>, Parcelable {
    /**
     * Each String property reads an absent value as "", so callers cannot tell a missing field
     * from an empty one; after any set, the stored value replaces the null.
     */
    override var authorType: String
    get() = _authorType ?: ""
    set(value) {
        _authorType = value
    }

    override var avatar: String
        get() = _avatar ?: ""
        set(value) {
            _avatar = value
        }

    override var city: String
        get() = _city ?: ""
        set(value) {
            _city = value
        }

    override var country: String
        get() = _country ?: ""
        set(value) {
            _country = value
        }

    override var email: String
        get() = _email ?: ""
        set(value) {
            _email = value
        }

    override var employCode: String
        get() = _employCode ?: ""
        set(value) {
            _employCode = value
        }

    /**
     * id has no field of its own: it reads and writes username, so setting id changes the
     * serialized "username" value.
     */
    override var id: String
        get() = username ?: ""
        set(value) {
            username = value
        }

    override var memberId: String
        get() = _memberId ?: ""
        set(value) {
            _memberId = value
        }

    override var name: String
        get() = _name ?: ""
        set(value) {
            _name = value
        }

    override var phone: String
        get() = _phone ?: ""
        set(value) {
            _phone = value
        }

    /**
     * A JSON object without "role" reads as -1 here rather than 0.
     */
    override var role: Int
        get() = _role ?: -1
        set(value) {
            _role = value
        }

    /**
     * When the field is absent, each read returns a new empty list; assigning stores the given
     * list itself.
     */
    override var shopInformations: List<ShopInformation>
        get() = _shopInformation ?: listOf()
        set(value) { _shopInformation = value }

    override var shopLocation: String
        get() = _shopLocation ?: ""
        set(value) {
            _shopLocation = value
        }

    /**
     * The Boolean properties default to false, so an absent "available" reads the same as an
     * explicit false.
     */
    override var isActive: Boolean
        get() = _isActive ?: false
        set(value) {
            _isActive = value
        }

    override var isAvailable: Boolean
        get() = _isAvailable ?: false
        set(value) {
            _isAvailable = value
        }

    override var isDeactivated: Boolean
        get() = _isDeactivated ?: false
        set(value) { _isDeactivated = value }
}
