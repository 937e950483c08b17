/*
 * Checks VersionComparator.isNewerVersion, with the candidate version first and the current
 * version second. Parts are compared numerically from the left, and an equal version or an empty
 * candidate is not newer.
 */
package co.jalmenix.jalmenix.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Whether the store's version is newer than the running one, which decides the update prompt. */
class VersionComparatorTest {

    @Test
    fun eachPartCountsOnlyWhenTheHigherPartsAreNotOlder() {
        assertTrue(VersionComparator.isNewerVersion("2.0.0", "1.9.9"))
        // Compared as numbers, 10 beats 9, although "1.10.0" sorts below "1.9.3" as plain text.
        assertTrue(VersionComparator.isNewerVersion("1.10.0", "1.9.3"))
        assertTrue(VersionComparator.isNewerVersion("1.2.10", "1.2.9"))
        // A lower major part loses even though the minor part, 3 against 1, is higher.
        assertFalse(VersionComparator.isNewerVersion("1.3.0", "2.1.0"))
        assertFalse(VersionComparator.isNewerVersion("1.2.9", "1.3.0"))
        assertFalse(VersionComparator.isNewerVersion("1.2.3", "1.2.3"))
        assertFalse(VersionComparator.isNewerVersion("", "1.2.3"))
    }
}
