package uk.co.elvorix.ui.programme

import java.time.Duration
import java.time.LocalDate
import uk.co.elvorix.model.User
import uk.co.elvorix.service.content.ApiCourse
import uk.co.elvorix.service.content.ApiJourney
import uk.co.elvorix.utils.findPeriodStartDate

suspend fun courseJourneyLookup(
    selectedDate: LocalDate?,
    course: ApiCourse?,
    apiJourney: ApiJourney?,
    apiUser: User?,
): ProgrammeViewModel.CourseJourneyAndUser? {
    if (selectedDate == null || apiUser == null) {
        // Nothing to show without a selected date and a user
        return null
    }
    // The start date is found from today's date, not from the selected date.
    val courseStartDate = if (course != null && course.periods != null) {
        course.periods!!.findPeriodStartDate(LocalDate.now())
    } else null
    // Day of the course on the selected date, counted from the course start date;
    // zero or negative when the selected date is not after the start date
    val currentDay = courseStartDate?.let { startDate ->
        if (selectedDate.isAfter(startDate))
            // Example: start 1 March, selected 3 March gives 1 + 2 = day 3; selecting 1 March
            // gives 0, and 28 February gives -1.
            1 + (Duration.between(startDate.atStartOfDay(), selectedDate.atStartOfDay()).toDays())
        else
            -Duration.between(selectedDate.atStartOfDay(), startDate.atStartOfDay()).toDays()
    }?.toInt()
    // The course start date and current day are null when there is no course or it has no periods.
    return ProgrammeViewModel.CourseJourneyAndUser(
        snapshotDate = selectedDate,
        courseStartDate = courseStartDate,
        courseDays = currentDay,
        journey = apiJourney,
        status = apiUser.status,
    )
}
