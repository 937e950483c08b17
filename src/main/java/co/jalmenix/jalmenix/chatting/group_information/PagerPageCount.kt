/*
 * Supplies a fixed pager page count of 2 on every call, the same as the two named pages renderPage
 * draws.
 */
package co.jalmenix.jalmenix.chatting.group_information

object PagerPageCount : Function0<Int> {
    override fun invoke(): Int = 2
}
