/*
 * Hands the given user back unchanged; the date is never read.
 */
package uk.co.elvorix.ui.programme

import java.time.LocalDate

suspend fun dashboardUserPassThrough(
    selectedDate: LocalDate,
    user: ProgrammeViewModel.CourseJourneyAndUser?,
) = user
