/*
 * Bundles a list of dialogs, an element count and the case-list query parameters in one value.
 */
package co.jalmenix.jalmenix.api.struct.response

import app.chat.dialog.EasychatDialog
import app.cases.CaseListQueryParameters

data class CaseListResponseElement(val dialogs: ArrayList<EasychatDialog>, val elementSize: Int, val caseListQueryParameters: CaseListQueryParameters)
