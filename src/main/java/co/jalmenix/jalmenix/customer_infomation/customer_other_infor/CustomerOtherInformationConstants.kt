/*
 * Declares a class that has no members, constants or companion object.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_other_infor

class CustomerOtherInformationConstants
