package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.ToolingUtilsKt

/**
 * Semantics block that adds the measurer's layout information to the node's semantics properties.
 */
class ConstraintLayoutInlined4(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(applySemantics: SemanticsPropertyReceiver) {
        ToolingUtilsKt.m(applySemantics, measurer)
    }
}
