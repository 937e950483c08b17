package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.z1_2
import kotlinx.coroutines.channels.g_2

class Row2TickItemContentDelegate(
    private val scope:ConstraintLayoutScope,
    private val start: MutableState<z1_2?>,
    private val end: MutableState<z1_2?>,
    private val channel: g_2<z1_2>
) : Function0<Unit> {

    override fun invoke() {
        refreshBounds()
    }

    fun refreshBounds() {
        val new = z1_2(scope.d0().clone())
        // On the first call both states take the same value, so nothing is sent to the channel;
        // later calls send to the channel and leave the states unchanged.
        if (start.value == null || end.value == null) {
            start.value = new
            end.value = start.value
        }else {
            channel.z(new)
        }
    }
}
