/*
 * Serves as a constraint block that applies nothing: invoke forwards to applyConstraints, which
 * only returns Unit.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.constraintlayout.compose.ConstrainScope

internal object ApplyConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        applyConstraints(constrainAs)
    }

    fun applyConstraints(constrainAs: ConstrainScope) = Unit
}
