/*
 * Suspending view model extension delegating dashboard fetching to the programme manager.
 */
package uk.co.elvorix.ui.programme

import uk.co.elvorix.managers.content.fetchDashboard

suspend fun ProgrammeViewModel.fetchDashboard() {
    programmeManager.fetchDashboard()
}
