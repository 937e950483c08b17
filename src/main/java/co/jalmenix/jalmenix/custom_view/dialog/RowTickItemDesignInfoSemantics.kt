/*
 * Semantics lambda that exposes the measurer as the node's designInfoProvider, so tooling can
 * query constraint information from the semantics tree.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

/**
 * Semantics block that sets the measurer as the node's design info provider.
 */
class RowTickItemDesignInfoSemantics(
    private val measurer: Measurer,
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {

    /**
     * The arity of 1 passed to Lambda matches this single-receiver invoke.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
