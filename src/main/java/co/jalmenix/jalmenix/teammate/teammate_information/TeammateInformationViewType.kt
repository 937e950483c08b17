package co.jalmenix.jalmenix.teammate.teammate_information

/**
 * Why TeammateInformationFragment is shown: a teammate from the teammates list (with availability
 * and more actions), or the salesperson assigned to a customer (read only). Stored in the
 * arguments by name.
 */
enum class TeammateInformationViewType {
    TeammateInformation,
    AssignedAgentInformation
}
