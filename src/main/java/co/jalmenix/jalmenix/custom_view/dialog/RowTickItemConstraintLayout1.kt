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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontFamily
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import co.jalmenix.jalmenix.R
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import kotlinx.coroutines.channels.Channel
import androidx.core.content.res.ResourcesCompat
import androidx.compose.ui.unit.TextUnitKt
import kotlin.jvm.internal.Lambda

/**
 * Content lambda for one row: a title, a divider under it and a tick image, laid out with
 * constraint references created fresh on each composition.
 */
class RowTickItemConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val channel: Channel<*>,
    private val fragment: SingleSelectBottomSheetFragment,
    private val element: SingleSelectBottomSheetFragment.RowElement,
    private val outerComposer: Composer,
    private val outerChanged: Int,
    private val isShowTick: Boolean
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    fun content(composer: Composer, changed: Int) {
        // With the low change bits equal to 2 nothing this lambda reads has changed, so the whole
        // group is skipped when the composer allows it.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -638189833, changed, -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:391)"
                )
            }
            // Writing the tracker invalidates any measure pass that read it, so layout reruns
            // after the content recomposes.
            contentTracker.value = Unit
            // The source is marked as content only once; a value already set by another path is
            // kept.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Resetting the scope before createRefs keeps the three references in the same order
            // each time, so title, tick and divider map to stable ids.
            scope.reset()
            composer.startReplaceableGroup(-375711357)
            val (titleRef, tickRef, dividerRef) = scope.createRefs()
            val dimen4 = androidx.compose.ui.res.PrimitiveResources_androidKt.b(R.dimen.dimen_4dp, composer, 6)
            val dimen11 = androidx.compose.ui.res.PrimitiveResources_androidKt.b(R.dimen.dimen_11dp, composer, 6)
            val dimen12 = androidx.compose.ui.res.PrimitiveResources_androidKt.b(R.dimen.dimen_12dp, composer, 6)
            val dimen21 = androidx.compose.ui.res.PrimitiveResources_androidKt.b(R.dimen.dimen_21dp, composer, 6)
            // The font lookup is force-unwrapped, so a missing roboto resource throws here instead
            // of falling back to a default family.
            val typeface: Typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto)!!
            val fontFamily = FontFamily(typeface)
            val title = element.title
            val modifier = Modifier

            composer.startReplaceableGroup(-375710822)
            // The title block depends on the tick reference as well as two margins, so it is
            // rebuilt when any of the three differ.
            val titleChanged = composer.changed(dimen12) or composer.changed(tickRef) or composer.changed(dimen21)
            var titleConstraints = composer.rememberedValue()
            // The remembered block is reused across compositions and only recreated when its
            // inputs change or nothing is stored yet.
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
            // The divider is anchored to the title reference, so a new title reference forces a
            // new divider block.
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
            // This closes the group opened before createRefs; the three inner groups must all be
            // balanced before it.
            composer.endReplaceableGroup()

            // The side effect runs after every successful composition with the start, end and
            // channel states.
            EffectsKt.k(RowTickItemContentSideEffect(scope, start, end, channel), composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }
}
