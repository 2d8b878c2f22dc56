/*
 * Builds the dashboard view binding by hand: it inflates the layout, optionally attaches it to the
 * parent, then looks up each child the binding needs by ID and casts it to its expected widget
 * type. Each lookup either yields a non-null view or throws through the local missingView helper,
 * so a binding is constructed only after all lookups have succeeded. The singleton is itself a
 * function of inflater, parent and attach flag, so it can be passed wherever that three-argument
 * inflate shape is expected. It keeps no state between calls, so each invocation produces an
 * independent view tree and binding.
 */
package uk.co.elvorix.ui.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import uk.co.elvorix.databinding.FragmentDashboardBinding
import uk.co.elvorix.pro.R

/**
 * Implementing the function type lets callers invoke the object directly, as
 * DashboardBindingInflater(inflater, parent, false), or hand it over as a value.
 */
internal object DashboardBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentDashboardBinding {
    override operator fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): FragmentDashboardBinding {
        // Passing the parent with attachToRoot false gives the root layout params generated from
        // the parent's type without adding it yet, and the attach flag is handled separately
        // below.
        val view = inflater.inflate(R.layout.fragment_dashboard, parent, false)
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, otherwise the !! throws
            // NullPointerException before any lookup runs. The view is added before the lookups,
            // so if one of them later throws, the view is left in the parent.
            parent!!.addView(view)
        }

        // A required child view is absent from the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Declared without initialisers and each assigned once below, so the compiler's
        // definite-assignment check ensures no field reaches the constructor unbound.
        val cohortButton: FrameLayout
        val activityNotificationsBadge: View
        val activityNotificationsIcon: ImageView
        val appBar: AppBarLayout
        val bottomNavigation: BottomNavigationView
        val actionButton: FrameLayout
        val courseContent: LinearLayout
        val coordinator: CoordinatorLayout
        val statusButton: MaterialButton
        val statusCard: MaterialCardView
        val statusDescription: TextView
        val statusTitle: TextView
        val journeyProgress: LinearLayout
        val phaseIndicators: LinearLayout
        val phaseName: TextView
        val countdownHundredsContainer: MaterialCardView
        val countdownTensContainer: MaterialCardView
        val countdownOnesContainer: MaterialCardView
        val countdownHundreds: TextView
        val countdownTens: TextView
        val countdownOnes: TextView
        val divider: View
        val cohortMenuButton: ImageView
        val avatarImage: ImageView
        val initialsText: TextView
        val countdownLayout: LinearLayout
        val statusIcon: ImageView
        val loadingOverlay: FrameLayout
        val navHostDashboard: FragmentContainerView
        val overlayDigit0: ImageView
        val overlayDigit1: ImageView
        val overlayDigit2: ImageView
        val progress: CircularProgressIndicator
        val progressIndicator: ProgressBar
        val toolbar: MaterialToolbar
        val toolbarBackground: View
        val toolbarRoot: FrameLayout
        val collapsingToolbar: CollapsingToolbarLayout
        val headerBackground: View
        // This is the pattern for every typed view. findChildViewById searches the inflated tree
        // for the ID, and the cast to the nullable FrameLayout? lets a null result pass through to
        // the elvis, which calls missingView. A view that is present under the ID but has another
        // class does not reach missingView; the cast throws ClassCastException instead. For
        // example, a missing cohort_button fails with a message ending in the resource name in
        // package:id/cohort_button form.
        cohortButton =
            ViewBindings.findChildViewById<View>(view, R.id.cohort_button) as FrameLayout?
                ?: missingView(R.id.cohort_button)
        // Fields declared as plain View need no cast, because the type argument is inferred from
        // the target, so only absence is checked.
        activityNotificationsBadge =
            ViewBindings.findChildViewById(view, R.id.activity_notifications_badge)
                ?: missingView(R.id.activity_notifications_badge)
        activityNotificationsIcon =
            ViewBindings.findChildViewById<View>(view, R.id.activity_notifications_icon) as ImageView?
                ?: missingView(R.id.activity_notifications_icon)
        appBar = ViewBindings.findChildViewById<View>(view, R.id.app_bar) as AppBarLayout?
            ?: missingView(R.id.app_bar)
        bottomNavigation = ViewBindings.findChildViewById<View>(view, R.id.bottom_navigation) as BottomNavigationView?
            ?: missingView(R.id.bottom_navigation)
        actionButton =
            ViewBindings.findChildViewById<View>(view, R.id.action_button) as FrameLayout?
                ?: missingView(R.id.action_button)
        courseContent =
            ViewBindings.findChildViewById<View>(view, R.id.course_content) as LinearLayout?
                ?: missingView(R.id.course_content)
        coordinator =
            ViewBindings.findChildViewById<View>(view, R.id.coordinator) as CoordinatorLayout?
                ?: missingView(R.id.coordinator)
        statusButton =
            ViewBindings.findChildViewById<View>(view, R.id.status_button) as MaterialButton?
                ?: missingView(R.id.status_button)
        statusCard =
            ViewBindings.findChildViewById<View>(view, R.id.status_card) as MaterialCardView?
                ?: missingView(R.id.status_card)
        statusDescription =
            ViewBindings.findChildViewById<View>(view, R.id.status_description) as TextView?
                ?: missingView(R.id.status_description)
        statusTitle =
            ViewBindings.findChildViewById<View>(view, R.id.status_title) as TextView?
                ?: missingView(R.id.status_title)
        journeyProgress =
            ViewBindings.findChildViewById<View>(view, R.id.journey_progress) as LinearLayout?
                ?: missingView(R.id.journey_progress)
        phaseIndicators =
            ViewBindings.findChildViewById<View>(view, R.id.phase_indicators) as LinearLayout?
                ?: missingView(R.id.phase_indicators)
        phaseName =
            ViewBindings.findChildViewById<View>(view, R.id.phase_name) as TextView?
                ?: missingView(R.id.phase_name)
        // The countdown is split by place value: hundreds, tens and ones each get a
        // MaterialCardView container and a TextView digit, looked up separately.
        countdownHundredsContainer =
            ViewBindings.findChildViewById<View>(view, R.id.countdown_hundreds_container) as MaterialCardView?
                ?: missingView(R.id.countdown_hundreds_container)
        countdownTensContainer =
            ViewBindings.findChildViewById<View>(view, R.id.countdown_tens_container) as MaterialCardView?
                ?: missingView(R.id.countdown_tens_container)
        countdownOnesContainer =
            ViewBindings.findChildViewById<View>(view, R.id.countdown_ones_container) as MaterialCardView?
                ?: missingView(R.id.countdown_ones_container)
        countdownHundreds =
            ViewBindings.findChildViewById<View>(view, R.id.countdown_hundreds) as TextView?
                ?: missingView(R.id.countdown_hundreds)
        countdownTens =
            ViewBindings.findChildViewById<View>(view, R.id.countdown_tens) as TextView?
                ?: missingView(R.id.countdown_tens)
        countdownOnes =
            ViewBindings.findChildViewById<View>(view, R.id.countdown_ones) as TextView?
                ?: missingView(R.id.countdown_ones)
        // This is the same untyped lookup as the notifications badge, so any view class is
        // accepted under this ID.
        divider = ViewBindings.findChildViewById(view, R.id.divider) ?: missingView(R.id.divider)
        cohortMenuButton =
            ViewBindings.findChildViewById<View>(view, R.id.cohort_menu_button) as ImageView?
                ?: missingView(R.id.cohort_menu_button)
        avatarImage =
            ViewBindings.findChildViewById<View>(view, R.id.avatar_image) as ImageView?
                ?: missingView(R.id.avatar_image)
        initialsText = ViewBindings.findChildViewById<View>(view, R.id.initials_text) as TextView?
            ?: missingView(R.id.initials_text)
        countdownLayout = ViewBindings.findChildViewById<View>(view, R.id.countdown_layout) as LinearLayout?
            ?: missingView(R.id.countdown_layout)
        statusIcon =
            ViewBindings.findChildViewById<View>(view, R.id.status_icon) as ImageView?
                ?: missingView(R.id.status_icon)
        loadingOverlay = ViewBindings.findChildViewById<View>(view, R.id.loading_overlay) as FrameLayout?
            ?: missingView(R.id.loading_overlay)
        // FragmentContainerView extends FrameLayout, so a plain FrameLayout placed under this ID
        // would fail the cast instead of reaching missingView.
        navHostDashboard =
            ViewBindings.findChildViewById<View>(view, R.id.nav_host_dashboard) as FragmentContainerView?
                ?: missingView(R.id.nav_host_dashboard)
        overlayDigit0 =
            ViewBindings.findChildViewById<View>(view, R.id.overlay_digit_0) as ImageView?
                ?: missingView(R.id.overlay_digit_0)
        overlayDigit1 =
            ViewBindings.findChildViewById<View>(view, R.id.overlay_digit_1) as ImageView?
                ?: missingView(R.id.overlay_digit_1)
        overlayDigit2 =
            ViewBindings.findChildViewById<View>(view, R.id.overlay_digit_2) as ImageView?
                ?: missingView(R.id.overlay_digit_2)
        progress =
            ViewBindings.findChildViewById<View>(view, R.id.progress) as CircularProgressIndicator?
                ?: missingView(R.id.progress)
        // This plain ProgressBar is the view whose visibility initDataStarted drives from the
        // fetching flow.
        progressIndicator =
            ViewBindings.findChildViewById<View>(view, R.id.progress_indicator) as ProgressBar?
                ?: missingView(R.id.progress_indicator)
        toolbar =
            ViewBindings.findChildViewById<View>(view, R.id.toolbar) as MaterialToolbar?
                ?: missingView(R.id.toolbar)
        toolbarBackground =
            ViewBindings.findChildViewById(view, R.id.toolbar_background)
                ?: missingView(R.id.toolbar_background)
        toolbarRoot =
            ViewBindings.findChildViewById<View>(view, R.id.toolbar_root) as FrameLayout?
                ?: missingView(R.id.toolbar_root)
        collapsingToolbar =
            ViewBindings.findChildViewById<View>(view, R.id.collapsing_toolbar) as CollapsingToolbarLayout?
                ?: missingView(R.id.collapsing_toolbar)
        // This is the last lookup, so reaching the return means every required view was found with
        // a compatible class.
        headerBackground =
            ViewBindings.findChildViewById(view, R.id.header_background)
                ?: missingView(R.id.header_background)
        // The arguments are positional and follow the binding constructor's parameter order, not
        // the declaration order above; courseContent, for one, comes near the end. Reordering them
        // could silently swap views of the same type, such as the TextViews. The root cast
        // requires the layout's top-level element to be a ConstraintLayout.
        return FragmentDashboardBinding(
            view as ConstraintLayout,
            cohortButton,
            activityNotificationsBadge,
            appBar,
            bottomNavigation,
            actionButton,
            statusButton,
            statusCard,
            statusDescription,
            statusTitle,
            journeyProgress,
            phaseIndicators,
            phaseName,
            countdownHundredsContainer,
            countdownTensContainer,
            countdownOnesContainer,
            countdownHundreds,
            countdownTens,
            countdownOnes,
            divider,
            cohortMenuButton,
            avatarImage,
            initialsText,
            countdownLayout,
            statusIcon,
            loadingOverlay,
            navHostDashboard,
            progressIndicator,
            toolbar,
            toolbarBackground,
            toolbarRoot,
            courseContent,
            collapsingToolbar,
            headerBackground
        )
    }
}
