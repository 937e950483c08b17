package co.jalmenix.jalmenix.custom_view.dialog

import android.graphics.Typeface
import androidx.compose.foundation.ImageKt
import androidx.compose.material.DividerKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontFamily
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import co.jalmenix.jalmenix.R
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.core.content.res.ResourcesCompat
import androidx.compose.ui.unit.TextUnitKt
import kotlin.jvm.internal.Lambda

/**
 * Content lambda for the same row as the first layout, but it only fires the callback when the
 * helpers of the scope changed.
 */
class RowTickItemConstraintLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val fragment: SingleSelectBottomSheetFragment,
    private val element: SingleSelectBottomSheetFragment.RowElement,
    private val outerComposer: Composer,
    private val outerChanged: Int,
    private val isShowTick: Boolean
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * With the low change bits equal to 2 and skipping allowed, the row is left as last composed.
     */
    fun content(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1908965773, changed, -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:473)"
                )
            }
            // Writing the tracker makes the measure pass rerun after this content recomposes.
            contentTracker.value = Unit
            // The hash is taken before reset so it can be compared with the one produced by this
            // composition.
            val previousHelpersHashCode = scope.helpersHashCode
            // Reset keeps reference creation deterministic, so title, tick and divider get the
            // same ids each time.
            scope.reset()
            composer.startReplaceableGroup(-375711357)
            val (titleRef, tickRef, dividerRef) = scope.createRefs()
            val dimen4 = androidx.compose.ui.res.PrimitiveResources_androidKt.b(R.dimen.dimen_4dp, composer, 6)
            val dimen11 = androidx.compose.ui.res.PrimitiveResources_androidKt.b(R.dimen.dimen_11dp, composer, 6)
            val dimen12 = androidx.compose.ui.res.PrimitiveResources_androidKt.b(R.dimen.dimen_12dp, composer, 6)
            val dimen21 = androidx.compose.ui.res.PrimitiveResources_androidKt.b(R.dimen.dimen_21dp, composer, 6)
            // Force-unwrapping means a missing roboto font throws instead of using a default.
            val typeface: Typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto)!!
            val fontFamily = FontFamily(typeface)
            val title = element.title
            val modifier = Modifier

            composer.startReplaceableGroup(-375710822)
            // The title block is rebuilt whenever either margin or the tick reference it links to
            // differs.
            val titleChanged = composer.changed(dimen12) or composer.changed(tickRef) or composer.changed(dimen21)
            var titleConstraints = composer.rememberedValue()
            if (titleChanged || titleConstraints === Composer.Empty) {
                titleConstraints = RowTickItemTitleConstraints(dimen12, tickRef, dimen21)
                composer.updateRememberedValue(titleConstraints)
            }
            @Suppress("UNCHECKED_CAST")
            val titleBlock = titleConstraints as (ConstrainScope) -> Unit
            composer.endReplaceableGroup()
            val titleModifier = with(scope) { modifier.constrainAs(titleRef, titleBlock) }
            val fontSize = TextUnitKt.l(androidx.compose.ui.res.PrimitiveResources_androidKt.b(R.dimen.text_size_14sp, composer, 6))
            TextKt.c(
                title, titleModifier, ColorResources_androidKt.a(R.color.black_1D2A44, composer, 6), fontSize, null, null, fontFamily,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130992
            )

            val dividerColor = ColorResources_androidKt.a(R.color.gray_e9ebf1, composer, 6)
            val dividerThickness = androidx.compose.ui.unit.Dp.j(1f)
            composer.startReplaceableGroup(-375710234)
            // The divider hangs off the title reference and the 11dp margin, so a change in either
            // rebuilds its block.
            val dividerChanged = composer.changed(titleRef) or composer.changed(dimen11)
            var dividerConstraints = composer.rememberedValue()
            if (dividerChanged || dividerConstraints === Composer.Empty) {
                dividerConstraints = RowTickItemDividerConstraints(titleRef, dimen11)
                composer.updateRememberedValue(dividerConstraints)
            }
            @Suppress("UNCHECKED_CAST")
            val dividerBlock = dividerConstraints as (ConstrainScope) -> Unit
            composer.endReplaceableGroup()
            DividerKt.a(
                with(scope) { modifier.constrainAs(dividerRef, dividerBlock) },
                dividerColor, dividerThickness, 0.0f, composer, 384, 8
            )

            val painter: Painter = PainterResources_androidKt.d(R.drawable.ic_tick_blue, composer, 6)
            composer.startReplaceableGroup(-375709813)
            // The tick flag counts as changed when the caller's change bits say so or the composer reports it
            val tickChanged = outerComposer.changed(dimen4) or
                if (((outerChanged and 0x380) xor 0x180 <= 256 || !outerComposer.changed(isShowTick)) &&
                    (outerChanged and 0x180) != 256
                ) false else true
            var tickConstraints = composer.rememberedValue()
            if (tickChanged || tickConstraints === Composer.Empty) {
                tickConstraints = RowTickItemTickConstraints(dimen4, isShowTick)
                composer.updateRememberedValue(tickConstraints)
            }
            @Suppress("UNCHECKED_CAST")
            val tickBlock = tickConstraints as (ConstrainScope) -> Unit
            composer.endReplaceableGroup()
            ImageKt.b(
                painter, "", with(scope) { modifier.constrainAs(tickRef, tickBlock) },
                null, null, 0.0f, null, composer, 56, 120
            )
            // Ends the group opened before createRefs; all nested groups must be closed by now.
            composer.endReplaceableGroup()

            // Helpers are reported only when they changed during this composition
            if (scope.helpersHashCode != previousHelpersHashCode) {
                // The callback runs as a side effect after composition, not during it, so its
                // state writes cannot disturb the current pass.
                EffectsKt.k(onHelpersChanged, composer, 0)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }
}
