/*
 * Always stores notifications as enabled through the view model's appStorage.
 */
package uk.co.elvorix.ui.programme

internal suspend fun enableNotificationsClick(viewModel: ProgrammeViewModel) {
    viewModel.appStorage.setNotificationsEnabled(true)
}
