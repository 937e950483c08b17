/*
 * Routes save results to DialogStateCollector; the Nothing return means collection ends only by
 * cancellation or exception.
 */
package co.jalmenix.jalmenix.teammate.editor

private suspend fun TeammateEditorFragment.collectSaveResults(): Nothing = viewModel.saveResultFlow.collect(DialogStateCollector(this))
