package co.jalmenix.jalmenix.util.constants

/**
 * Staff roles under the codes the server and RoleStringUtil use; -1 stands for "all roles" in
 * role filters.
 */
enum class UserRole(val value: Int) {
    ROLE_ALL_TITLES(-1),
    ROLE_ADMIN(1),
    ROLE_CUSTOMER_SERVICE(2),
    ROLE_CUSTOMER_SERVICE_MANAGER(4),
    ROLE_MANAGER(5)
}
