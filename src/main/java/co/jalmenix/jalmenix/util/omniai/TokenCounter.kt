/*
 * Counts tokens in a string and checks them against a fixed limit, each answer as a Flow.
 */
package co.jalmenix.jalmenix.util.omniai

import kotlinx.coroutines.flow.Flow

interface TokenCounter {
    companion object Companion {
        const val TOKEN_LIMIT = 1000
    }
    fun countTokens(string: String): Flow<Int>
    fun isOverLimit(string: String): Flow<Boolean>
}
