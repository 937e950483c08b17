package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.ToolingUtilsKt
import kotlin.jvm.internal.Lambda

/**
 * Semantics block that passes the receiver and the measurer to ToolingUtilsKt.m.
 */
class RowTickItemConstraintLayout4(
    private val measurer: Measurer,
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        ToolingUtilsKt.m(receiver, measurer)
    }
}
