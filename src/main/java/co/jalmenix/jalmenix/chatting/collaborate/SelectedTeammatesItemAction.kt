/*
 * Renders one lazy-list item that shows the fragment's selected teammates followed by spacing. It
 * holds the fragment and the shared snapshot list of selected agent fields, and invoke hands the
 * item scope, composer and change flags to SelectedTeammatesItem. That method either emits the
 * selected-teammate content and a spacer or asks the composer to skip the group.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import co.jalmenix.jalmenix.api.struct.response.AgentField

class SelectedTeammatesItemAction(
    private val fragment: EditCollaborateMemberListBottomSheetFragment,
    private val selectedTeammatesState: SnapshotStateList<AgentField<*, *>>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        SelectedTeammatesItem(item = item, composer = composer, changed = changed)
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    fun SelectedTeammatesItem(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The body runs unless the masked change bits match the given pattern while the composer
        // is skipping; in that case the earlier output is kept.
        if ((changed and 0X00000051) != 0x00000010 || !composer.skipping) {
            if (isTraceInProgress()) {
                // Trace events bracket the body only while a trace is being recorded, and the
                // start and end calls must stay paired.
                traceEventStart(
                    1113889658,
                    changed,
                    -1,
                    "co.jalmenix.jalmenix.chatting.collaborate.EditCollaborateMemberListBottomSheetFragment.MainViewComposeView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditCollaborateMemberListBottomSheetFragment.kt:326)",
                )
            }
            // Emits the selected-teammate content from the fragment and the shared state list
            // through the same composer, so it joins this group.
            EditCollaborateMemberListBottomSheetFragment.SelectedTeammate(fragment, selectedTeammatesState, composer, 64)
            // Adds a Spacer after the teammate content, with its modifier built by SizeKt.i from
            // 12.dp.
            SpacerKt.Spacer(SizeKt.i(Modifier, 12.dp), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // On the skip path the composer keeps the group's existing content instead of emitting
            // it again.
            composer.skipToGroupEnd()
        }
    }
}
