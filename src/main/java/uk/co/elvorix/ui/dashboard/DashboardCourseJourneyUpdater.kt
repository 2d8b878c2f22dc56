/*
 * Turns one course journey snapshot into the dashboard's visible state: the status card,
 * countdown, icon, button, titles, navigation and finally the phase progress bar. User state is
 * checked first, so a paused or suspended user gets the on-hold card whatever their status;
 * otherwise the status picks one of four layouts. The same fragment binding is reused across
 * snapshots, so each branch shows or hides the views it depends on rather than assuming a blank
 * screen. It reads and writes only the fragment's binding and title, and it touches views, so it
 * has to run on the main thread.
 */
package uk.co.elvorix.ui.dashboard

import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.forEachIndexed
import androidx.core.view.isInvisible
import uk.co.elvorix.pro.R
import uk.co.elvorix.service.content.ApiUserState
import uk.co.elvorix.service.content.ApiUserStatus
import uk.co.elvorix.ui.programme.ProgrammeViewModel
import uk.co.elvorix.utils.dpToPx
import uk.co.elvorix.utils.hide
import uk.co.elvorix.utils.setVisible
import uk.co.elvorix.utils.show

class DashboardCourseJourneyUpdater(private val f: DashboardFragment) {
    fun update(courseJourneyAndUser: ProgrammeViewModel.CourseJourneyAndUser?) {
        // A null snapshot hides the status card and course content and returns early. The phase
        // bar, navigation, titles and journey progress view stay as the previous update left them.
        if (courseJourneyAndUser == null) {
            f.binding.statusCard.hide()
            f.binding.courseContent.isInvisible=true
            return
        }

        val daysUntilStart = courseJourneyAndUser.courseDays
        val courseJourney = courseJourneyAndUser.journey
        val userState = courseJourneyAndUser.state
        val mainUserStatus = courseJourneyAndUser.status


        // State is checked before status, so PAUSED or SUSPENDED overrides every status. Unlike
        // the other branches, this one always sets the toolbar title.
        when (userState) {
            ApiUserState.PAUSED, ApiUserState.SUSPENDED -> {
                f.binding.statusIcon.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(f.requireContext(), R.color.tw_yellow_100))
                f.binding.statusIcon.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(f.requireContext(), R.color.tw_yellow_500))
                f.binding.statusIcon.setImageResource(R.drawable.ic_fa_solid_octagon_exclamation)
                f.binding.courseContent.isInvisible=true
                f.binding.statusCard.show()
                f.binding.countdownLayout.hide()
                f.binding.statusIcon.show()
                f.binding.statusTitle.setText(R.string.user_state_paused_suspended_title)
                f.binding.statusDescription.setText(R.string.user_state_paused_suspended_desc)
                f.binding.statusButton.setText(R.string.title_contact_us)
                f.binding.statusButton.show()
                // The listener codes 0 and 2 are passed as they stand. The no-course branch below
                // uses code 0 with the same contact button.
                f.binding.statusButton.setOnClickListener(DashboardClickListener(f, 0))
                f.title = f.getString(R.string.title_on_hold)
                f.binding.bottomNavigation.isInvisible = true
                f.binding.navHostDashboard.isInvisible = true
                f.binding.toolbar.title = f.title
            }

            else -> {
                // Any status other than ONBOARDING, ACTIVE_COURSE or FUTURE_COURSE, including
                // null, falls to the no-course layout in the final branch.
                when (mainUserStatus) {

                    ApiUserStatus.ONBOARDING -> {

                        f.binding.statusIcon.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(f.requireContext(), R.color.tw_yellow_100))
                        f.binding.statusIcon.imageTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(f.requireContext(), R.color.tw_yellow_500))
                        f.binding.statusIcon.setImageResource(R.drawable.ic_round_warning)
                        f.binding.courseContent.isInvisible=true
                        f.binding.statusCard.show()
                        f.binding.countdownLayout.hide()
                        f.binding.statusIcon.show()
                        f.binding.statusTitle.setText(R.string.course_status_onboarding_title)
                        f.binding.statusDescription.setText(R.string.course_status_onboarding_desc)

                        f.binding.statusButton.setText(R.string.title_complete)
                        f.binding.statusButton.show()
                        f.binding.statusButton.setOnClickListener(DashboardClickListener(f, 2))

                        f.title = f.getString(R.string.title_onboarding)
                        f.binding.bottomNavigation.isInvisible = true
                        f.binding.navHostDashboard.isInvisible = true
                    }

                    ApiUserStatus.ACTIVE_COURSE -> {

                        f.binding.courseContent.show()
                        f.binding.statusCard.hide()

                        // Shows the week number when the journey has one. A null journey or a null
                        // week number falls back to the welcome title.
                        f.title = when {
                            courseJourney?.currentWeekNumber == null -> f.getString(R.string.title_welcome)
                            else -> f.getString(
                                R.string.title_week_no,
                                courseJourney.currentWeekNumber
                            )
                        }

                        f.binding.bottomNavigation.show()
                        f.binding.navHostDashboard.show()
                    }

                    ApiUserStatus.FUTURE_COURSE -> {

                        // courseDays is negated to give a count of days before the start, so a
                        // courseDays of -12 gives 12. A null value counts as 0.
                        val daysTillStart = -(daysUntilStart ?: 0)

                        f.binding.courseContent.isInvisible=true

                        f.binding.statusCard.show()
                        f.binding.countdownLayout.show()
                        f.binding.statusIcon.hide()

                        f.binding.statusTitle.text = f.getString(
                            R.string.course_start_countdown_title,
                            daysTillStart
                        )

                        f.binding.statusDescription.setText(R.string.course_start_countdown_desc)
                        f.binding.statusButton.hide()


                        // The text is reversed so that index 0 is the ones digit. For 12 the
                        // reversed text is "21", giving ones 2 and tens 1, while the hundreds slot
                        // is null and its container is hidden. Only the last three characters of
                        // the number can ever be shown.
                        val daysUntilStartReversed = daysTillStart.toString().reversed()

                        f.binding.countdownOnes.text = daysUntilStartReversed.getOrNull(0)?.toString()
                        f.binding.countdownTens.text = daysUntilStartReversed.getOrNull(1)?.toString()
                        f.binding.countdownHundreds.text = daysUntilStartReversed.getOrNull(2)?.toString()
                        f.binding.countdownOnesContainer.setVisible(daysUntilStartReversed.getOrNull(0) != null)
                        f.binding.countdownTensContainer.setVisible(daysUntilStartReversed.getOrNull(1) != null)
                        f.binding.countdownHundredsContainer.setVisible(daysUntilStartReversed.getOrNull(2) != null)

                        f.title = f.getString(R.string.title_welcome)
                        f.binding.bottomNavigation.isInvisible = true
                        f.binding.navHostDashboard.isInvisible = true
                    }

                    else -> {

                        f.binding.statusIcon.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(f.requireContext(), R.color.accentRedTransparent))
                        f.binding.statusIcon.imageTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(f.requireContext(), R.color.accentRed))
                        f.binding.statusIcon.setImageResource(R.drawable.ic_round_close)
                        f.binding.courseContent.isInvisible=true
                        f.binding.statusCard.show()
                        f.binding.countdownLayout.hide()
                        f.binding.statusIcon.show()
                        f.binding.statusTitle.setText(R.string.course_no_course_title)
                        f.binding.statusDescription.setText(R.string.course_no_course_desc)
                        f.binding.statusButton.setText(R.string.title_contact_us)
                        f.binding.statusButton.show()
                        f.binding.statusButton.setOnClickListener(DashboardClickListener(f, 0))
                        f.title = f.getString(R.string.title_welcome)
                        f.binding.bottomNavigation.isInvisible = true
                        f.binding.navHostDashboard.isInvisible = true
                    }
                }

                // In the non-paused states the toolbar only takes the new title while the
                // programme tab is checked, so another tab's toolbar title is not replaced.
                // f.title itself is updated in every case.
                if (f.binding.bottomNavigation.menu.findItem(R.id.programmeFragment).isChecked)
                    f.binding.toolbar.title = f.title
            }
        }


        val greenColor = ContextCompat.getColor(f.binding.root.context, R.color.emerald_500)


        // Phase progress needs a journey, a day count of zero or more and the ACTIVE state. A
        // future course (negative days) or a paused user fails this test whatever the card above
        // shows.
        val userHasActiveCourse = courseJourney != null && daysUntilStart != null && daysUntilStart >= 0 && userState == ApiUserState.ACTIVE

        // Phase progress is only shown for an active user with a started course
        if (userHasActiveCourse) {
            // The !! cannot fail here, because userHasActiveCourse already required a non-null
            // journey.
            f.binding.phaseName.text = courseJourney!!.currentPhaseName
            // Boxes are rebuilt only when the phase count differs from the number of existing
            // children. Otherwise the existing boxes are just recoloured, so repeated snapshots
            // with the same count reuse the same views.
            if (f.binding.phaseIndicators.childCount != courseJourney.phasesCount) {
                f.binding.phaseIndicators.removeAllViews()
                (1..courseJourney.phasesCount).forEach { day ->
                    val phaseBox = View(f.binding.phaseIndicators.context).apply {
                        background = ContextCompat.getDrawable(
                            f.binding.phaseIndicators.context,
                            R.drawable.ic_journey_phase_indicator
                        )

                        // Phases up to and including the current one are green and opaque, and
                        // later ones are untinted at 20% alpha. With 4 phases and current phase 2,
                        // boxes 1 and 2 are green and boxes 3 and 4 are faded.
                        if (day <= courseJourney.currentPhaseNumber) {
                            backgroundTintList = ColorStateList.valueOf(greenColor)
                            alpha = 1f
                        } else {
                            alpha = 0.2f
                            backgroundTintList = null
                        }
                    }
                    val boxHeight = f.binding.phaseIndicators.dpToPx(3)

                    // Zero width with equal weights of 1/phasesCount shares the row evenly between
                    // the boxes, each 3 dp tall. A phase count of 0 gives an empty range and
                    // leaves the row with no boxes.
                    val layoutParams = LinearLayout.LayoutParams(0, boxHeight).apply {
                        weight = 1f / courseJourney.phasesCount
                    }

                    f.binding.phaseIndicators.addView(phaseBox, layoutParams)
                }
            } else {
                // Applies the same rule as the rebuild path, with the zero-based index shifted by
                // one to match the phase numbers.
                f.binding.phaseIndicators.forEachIndexed { i, it ->
                    if (i + 1 > courseJourney.currentPhaseNumber) {
                        it.backgroundTintList = null
                        it.alpha = 0.2f
                    } else {
                        it.backgroundTintList = ColorStateList.valueOf(greenColor)
                        it.alpha = 1f
                    }
                }
            }
        }

        // The tag stores the flag even when the visibility below is left unchanged, so the view
        // always carries the latest value, including while the cohort tab is selected.
        f.binding.journeyProgress.tag = userHasActiveCourse
        // Visibility only changes outside the cohort tab. While that tab is selected, the progress
        // view keeps whatever visibility it already had.
        if (f.binding.bottomNavigation.selectedItemId != R.id.cohortFragment) {
            f.binding.journeyProgress.setVisible(userHasActiveCourse)
        }
    }
}
