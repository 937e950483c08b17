package co.jalmenix.jalmenix.util

/**
 * Interface for denoting an error result.
 */
interface ErrorResult
