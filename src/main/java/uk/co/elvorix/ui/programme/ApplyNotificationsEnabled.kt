/*
 * Stores the given notifications flag through the view model's appStorage.
 */
package uk.co.elvorix.ui.programme

internal suspend fun applyNotificationsEnabled(viewModel: ProgrammeViewModel, enabled: Boolean) {
    viewModel.appStorage.setNotificationsEnabled(enabled)
}
