/*
 * Hands every UI state the view model emits to UiStateCollector, suspending while it collects.
 */
package uk.co.elvorix.ui.cohort.post_composer

internal suspend fun PostComposerFragment.observeUiState() {
  viewModel.uiState.collect(UiStateCollector(this@observeUiState))
}
