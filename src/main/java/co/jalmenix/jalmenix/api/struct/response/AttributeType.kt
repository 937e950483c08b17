package co.jalmenix.jalmenix.api.struct.response

/**
 * Value type of a customer's custom attribute (CustomAttribute.type). No caller tells the types
 * apart, so none is named here and Gson reads any sent type as null.
 */
enum class AttributeType
