/*
 * Suspend extension on ProgrammeViewModel whose body only returns, changing nothing.
 */
package uk.co.elvorix.ui.programme

internal suspend fun ProgrammeViewModel.onKeyLiftLogged() {
    return
}
