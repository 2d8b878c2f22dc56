/*
 * Suspending view model extension fetching the latest coaching call through its curriculum
 * manager.
 */
package uk.co.elvorix.ui.programme

suspend fun ProgrammeViewModel.fetchCurriculum() {
    curriculumManager.fetchLatestCoachingCall(false)
}
