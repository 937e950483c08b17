/*
 * Case status values, each paired with a lowercase, hyphen-joined path string.
 */
package co.jalmenix.jalmenix.api.struct.status

enum class ListOfCaseStatus(val path: String) {
    All("all"),
    Open("open"),
    ChatBot("chatbot"),
    Processing("processing"),
    TeammateProcessing("teammate-processing"),
    Close("close"),
    TeammateClose("teammate-close")
}
