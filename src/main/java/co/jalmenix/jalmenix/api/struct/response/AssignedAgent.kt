package co.jalmenix.jalmenix.api.struct.response

/**
 * The agent a customer record is assigned to (Content.assignedAgent); no caller reads its fields.
 */
class AssignedAgent
