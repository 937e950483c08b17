/*
 * Exposes the constraint measurer as the layout's design-info provider through a semantics block.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SelectSheetDesignInfoSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(applySemantics: SemanticsPropertyReceiver) {
        // The provider is stored on the receiver's semantics properties, so it can be read from
        // the semantics tree.
        applySemantics.designInfoProvider = measurer
    }
}
