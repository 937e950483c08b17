/*
 * Request body carrying a single keyword string for a case search.
 */
package co.jalmenix.jalmenix.api.struct.request

data class SearchCaseRequest(val keyword: String)
