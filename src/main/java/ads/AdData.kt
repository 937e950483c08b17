/*
 * Wraps an ad's render URI and metadata so that two instances compare, hash and print by those two
 * values.
 */
package ads

import android.net.Uri

class AdData(
    val renderUri: Uri,
    val metadata: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdData) return false
        return renderUri == other.renderUri && metadata == other.metadata
    }

    override fun hashCode(): Int {
        // Multiplying by 31 keeps the order of the fields significant in the combined hash.
        return renderUri.hashCode() * 31 + metadata.hashCode()
    }

    override fun toString(): String {
        return "AdData: renderUri=$renderUri, metadata='$metadata'"
    }
}
