/*
 * Builds the ordered list of dashboard cards for the user's snapshot date and pairs it with that
 * date. A notifications prompt comes first when needed. On Mondays after the first load, a
 * previous-week review follows. Then come day-specific cards: on Sunday a weekly check-in prompt,
 * the graphs carousel and a weekly summary; on other days at most one daily check-in prompt
 * followed by the graphs. A daily check-in summary always closes the list, and edit handlers are
 * attached only when the snapshot date is today, so past days render read-only.
 */
package uk.co.elvorix.ui.programme

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import okhttp3.internal.toImmutableList
import uk.co.elvorix.App
import uk.co.elvorix.managers.content.ProgrammeManager.GraphsScale
import uk.co.elvorix.pro.R
import uk.co.elvorix.service.content.ApiCheckIn
import uk.co.elvorix.service.content.ApiGraph
import uk.co.elvorix.ui.programme.list.DailyCheckInItem
import uk.co.elvorix.ui.programme.list.DashboardItem
import uk.co.elvorix.ui.programme.list.NotificationItem
import uk.co.elvorix.ui.programme.list.WeeklyCheckInItem
import uk.co.elvorix.utils.isAtLeastT

/*
* Builds the dashboard list items for the current day
*/
suspend fun dashboardItemsBuilder(
    context: Context,
    viewModel: ProgrammeViewModel,
    user: ProgrammeViewModel.CourseJourneyAndUser?,
    dashboardCheckIn: ApiCheckIn,
    dashboardGraphs: Pair<GraphsScale, List<ApiGraph>>,
    areNotificationsEnabled: Boolean,
    isFirstLoad: Boolean?,
): Pair<LocalDate?, List<DashboardItem>> {
    val items = mutableListOf<DashboardItem>()

    // Without a user or a snapshot date, the result is a null date with an empty list.
    if (user == null) {
        return null to items.toImmutableList()
    }

    val snapshotDate = user.snapshotDate ?: return null to items.toImmutableList()

    val currentDate = LocalDate.now()

    // Because && binds tighter than ||, the prompt shows when notifications are off, or when
    // isAtLeastT() holds and POST_NOTIFICATIONS is not granted.
    if (!areNotificationsEnabled || isAtLeastT() &&
        context.checkSelfPermission(POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
    ) {
        val application = viewModel.getApplication<App>()
        items += NotificationItem(
            id = "daily_reminders",
            title = application.getString(
                R.string.dashboard_notification_enable_notifications_title
            ),
            subtitle = application.getString(
                R.string.dashboard_notification_enable_notifications_subtitle
            ),
            buttonText = application.getString(
                R.string.dashboard_notification_enable_notifications_button
            ),
            primaryColor = ContextCompat.getColor(application, R.color.rnt_violet_500),
            backgroundColor = ContextCompat.getColor(application, R.color.rnt_violet_100),
            onClick = RemindersDisabledClick(viewModel),
        )
    }

    // Without a journey the week number falls back to 0, so a Monday review would then ask for
    // week -1.
    val currentWeekNumber = user.journey?.currentWeekNumber ?: 0

    // On Monday, add a notification to review the previous week
    if (!(isFirstLoad ?: true) && currentDate.dayOfWeek == DayOfWeek.MONDAY) {
        // A null isFirstLoad counts as a first load and skips this; on Monday 10th the range runs
        // from Monday 3rd to Sunday 9th.
        items += viewModel.getWeeklyCheckInNotification(
            weekNumber = currentWeekNumber - 1,
            date = snapshotDate,
            startDate = currentDate.minusDays(7),
            endDate = currentDate.minusDays(1),
        )
    }

    // This is null when there is no course start date, and then no branch below adds a graphs
    // card.
    val graphsElement = user.courseStartDate?.let { courseStartDate ->
        viewModel.getGraphsCarouselElement(
            startDate = courseStartDate,
            date = snapshotDate,
            scale = dashboardGraphs.first,
            graphs = dashboardGraphs.second
        )
    }

    // Add daily or weekly cards for the Dashboard
    when (currentDate.dayOfWeek) {
        DayOfWeek.SUNDAY -> {
            if (!dashboardCheckIn.isWeeklyPartFilled) {
                // The weekly range runs from this week's Monday, six days back, to today's Sunday,
                // and is only asked for while the weekly part is unfilled.
                items += viewModel.getWeeklyCheckInNotification(
                    weekNumber = currentWeekNumber,
                    date = snapshotDate,
                    startDate = currentDate.minusDays(6),
                    endDate = currentDate,
                )
            }
            graphsElement?.also { items += it }
            items += WeeklyCheckInItem(
                satiety = dashboardCheckIn.satiety,
                energy = dashboardCheckIn.energy,
                digestion = dashboardCheckIn.digestion,
                sleep = dashboardCheckIn.sleepQuality,
                libido = dashboardCheckIn.libido,
                mood = dashboardCheckIn.mood,
                onEditClick = if (snapshotDate != LocalDate.now()) null else {
                    // Only today's snapshot is editable; any other date leaves onEditClick null.
                    WeeklyCheckInItemClick(
                        viewModel = viewModel,
                        checkInType = currentWeekNumber,
                        date = snapshotDate,
                    )
                },
            )
        }

        else -> when {
            // Branches are tried in order, so an unfilled daily part wins: at 18:00 with nothing
            // filled, the morning prompt shows, not the evening one.
            !dashboardCheckIn.isDailyPartFilled -> {
                items += viewModel.getDailyCheckInNotification(
                    isMorning = true,
                    day = currentWeekNumber,
                    date = snapshotDate,
                )
                graphsElement?.also { items += it }
            }
            // Inclusive of the 5PM hour
            LocalTime.now().hour >= 17 && !dashboardCheckIn.isEveningPartFilled -> {
                items += viewModel.getDailyCheckInNotification(
                    isMorning = false,
                    day = currentWeekNumber,
                    date = snapshotDate,
                )
                graphsElement?.also { items += it }
            }
            else -> {
                // Reached when the daily part is filled and it is either before 17:00 or the
                // evening part is filled, so only the graphs card is added.
                graphsElement?.also { items += it }
            }
        }
    }

    // Add today's daily check-in summary
    items += DailyCheckInItem(
        title = LocalDate.now().format(DateTimeFormatter.ofPattern(
            "EEEE d MMMM ''yy",
            Locale.UK
        )),
        followedNutrition = dashboardCheckIn.nutritionPlanFollowed,
        reachedStepTarget = dashboardCheckIn.reachStepTarget,
        training = dashboardCheckIn.trainingCompleted,
        cardio = dashboardCheckIn.cardioCompleted,
        waterIntake = dashboardCheckIn.adequateWaterIntake,
        sleep = dashboardCheckIn.adequateSleep,
        onEditClick = if (snapshotDate != LocalDate.now()) null else {
            // The same today-only rule as the weekly card applies, keyed to the week number.
            DailyCheckInItemClick(
                viewModel = viewModel,
                checkInType = currentWeekNumber,
                date = snapshotDate,
            )
        },
    )

    // snapshotDate is non-null here, having passed the check above.
    return user.snapshotDate to items.toImmutableList()
}
