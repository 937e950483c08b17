/*
 * Wraps an identifier string so that instances compare and hash by its value.
 */
package ads

class AdSelectionIdentifier(val identifier: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdSelectionIdentifier) return false
        return identifier == other.identifier
    }

    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    override fun toString(): String {
        // Returns the bare string with no label, unlike the other wrappers here.
        return identifier
    }
}
