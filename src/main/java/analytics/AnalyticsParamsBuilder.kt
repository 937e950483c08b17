/*
 * Wraps a Bundle with typed put methods so that analytics parameters can be collected inside a
 * builder block.
 */
package analytics

import android.os.Bundle

class AnalyticsParamsBuilder {
    /**
     * Callers read this directly, and putting the same key twice keeps only the later value.
     */
    val bundle = Bundle()

    fun putDouble(key: String, value: Double) {
        bundle.putDouble(key, value)
    }

    fun putLong(key: String, value: Long) {
        bundle.putLong(key, value)
    }

    fun putBundle(key: String, value: Bundle) {
        bundle.putBundle(key, value)
    }

    fun putString(key: String, value: String) {
        bundle.putString(key, value)
    }

    fun putParcelableArray(key: String, value: Array<Bundle>) {
        bundle.putParcelableArray(key, value)
    }
}
