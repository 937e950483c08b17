/*
 * Wraps a signals string as a value type whose equality and hashing use only that string.
 */
package ads

class AdSelectionSignals(val signals: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdSelectionSignals) return false
        return signals == other.signals
    }

    override fun hashCode(): Int {
        return signals.hashCode()
    }

    override fun toString(): String {
        // Prefixes the raw signals with the class label.
        return "AdSelectionSignals: $signals"
    }
}
