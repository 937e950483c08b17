/*
 * A constant provider that returns true on every call, wherever a Boolean supplier is expected.
 */
package co.jalmenix.jalmenix.chatting.group_information

object MainViewAlwaysTrue : Function0<Boolean> {
    override fun invoke(): Boolean = true
}
