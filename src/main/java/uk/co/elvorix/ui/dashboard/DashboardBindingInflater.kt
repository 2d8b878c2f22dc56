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
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import uk.co.elvorix.databinding.FragmentDashboardBinding
import uk.co.elvorix.pro.R

/**
 * Stateless singleton with the same shape as a generated binding's inflate function, so it can be
 * passed wherever a (LayoutInflater, ViewGroup?, Boolean) -> FragmentDashboardBinding is expected.
 */
internal object DashboardBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentDashboardBinding {
    override operator fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): FragmentDashboardBinding {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent, which the cast to ConstraintLayout below depends on; attaching is done by hand
        // instead.
        val view = inflater.inflate(R.layout.fragment_dashboard, parent, false)
        if (attachToParent) {
            // Precondition: attachToParent true needs a non-null parent, otherwise this throws
            // before any lookup. The view is added before the lookups run, so if a lookup throws,
            // the view is already in parent.
            parent!!.addView(view)
        }

        // A required child view is absent from the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each val is assigned exactly once below; missingView returns Nothing, so the compiler
        // treats every val as definitely assigned after its lookup.
        val activityNotifications: FrameLayout
        val activityNotificationsBadge: View
        val activityNotificationsIcon: ImageView
        val appBar: AppBarLayout
        val bottomNavView: BottomNavigationView
        val buttonAccount: FrameLayout
        val cardLinear: LinearLayout
        val coordinator: CoordinatorLayout
        val courseInfoButton: MaterialButton
        val courseInfoCard: MaterialCardView
        val courseInfoDesc: TextView
        val courseInfoTitle: TextView
        val coursePhase: LinearLayout
        val coursePhaseProgressLayout: LinearLayout
        val coursePhaseTitle: TextView
        val digitLayout0: MaterialCardView
        val digitLayout1: MaterialCardView
        val digitLayout2: MaterialCardView
        val digitText0: TextView
        val digitText1: TextView
        val digitText2: TextView
        val divider: View
        val groupMembers: ImageView
        val iconAccount: ImageView
        val iconAccountPlaceholder: TextView
        val iconCourseCountdown: LinearLayout
        val iconCourseInfo: ImageView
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
        // The nullable cast lets a null lookup reach missingView. A view with this ID but of
        // another type throws ClassCastException instead.
        activityNotifications =
            ViewBindings.findChildViewById<View>(view, R.id.activity_notifications) as FrameLayout?
                ?: missingView(R.id.activity_notifications)
        // Declared as a plain View, so no cast is needed and any view type with this ID is
        // accepted.
        activityNotificationsBadge =
            ViewBindings.findChildViewById(view, R.id.activity_notifications_badge)
                ?: missingView(R.id.activity_notifications_badge)
        activityNotificationsIcon =
            ViewBindings.findChildViewById<View>(view, R.id.activity_notifications_icon) as ImageView?
                ?: missingView(R.id.activity_notifications_icon)
        // Lookups run in order and stop at the first missing ID, so the exception names only that
        // one.
        appBar = ViewBindings.findChildViewById<View>(view, R.id.app_bar) as AppBarLayout?
            ?: missingView(R.id.app_bar)
        bottomNavView = ViewBindings.findChildViewById<View>(view, R.id.bottom_nav_view) as BottomNavigationView?
            ?: missingView(R.id.bottom_nav_view)
        buttonAccount =
            ViewBindings.findChildViewById<View>(view, R.id.button_account) as FrameLayout?
                ?: missingView(R.id.button_account)
        cardLinear =
            ViewBindings.findChildViewById<View>(view, R.id.card_linear) as LinearLayout?
                ?: missingView(R.id.card_linear)
        coordinator =
            ViewBindings.findChildViewById<View>(view, R.id.coordinator) as CoordinatorLayout?
                ?: missingView(R.id.coordinator)
        courseInfoButton =
            ViewBindings.findChildViewById<View>(view, R.id.course_info_button) as MaterialButton?
                ?: missingView(R.id.course_info_button)
        courseInfoCard =
            ViewBindings.findChildViewById<View>(view, R.id.course_info_card) as MaterialCardView?
                ?: missingView(R.id.course_info_card)
        courseInfoDesc =
            ViewBindings.findChildViewById<View>(view, R.id.course_info_desc) as TextView?
                ?: missingView(R.id.course_info_desc)
        courseInfoTitle =
            ViewBindings.findChildViewById<View>(view, R.id.course_info_title) as TextView?
                ?: missingView(R.id.course_info_title)
        coursePhase =
            ViewBindings.findChildViewById<View>(view, R.id.course_phase) as LinearLayout?
                ?: missingView(R.id.course_phase)
        coursePhaseProgressLayout =
            ViewBindings.findChildViewById<View>(view, R.id.course_phase_progress_layout) as LinearLayout?
                ?: missingView(R.id.course_phase_progress_layout)
        coursePhaseTitle =
            ViewBindings.findChildViewById<View>(view, R.id.course_phase_title) as TextView?
                ?: missingView(R.id.course_phase_title)
        digitLayout0 =
            ViewBindings.findChildViewById<View>(view, R.id.digit_layout_0) as MaterialCardView?
                ?: missingView(R.id.digit_layout_0)
        digitLayout1 =
            ViewBindings.findChildViewById<View>(view, R.id.digit_layout_1) as MaterialCardView?
                ?: missingView(R.id.digit_layout_1)
        digitLayout2 =
            ViewBindings.findChildViewById<View>(view, R.id.digit_layout_2) as MaterialCardView?
                ?: missingView(R.id.digit_layout_2)
        digitText0 =
            ViewBindings.findChildViewById<View>(view, R.id.digit_text_0) as TextView?
                ?: missingView(R.id.digit_text_0)
        digitText1 =
            ViewBindings.findChildViewById<View>(view, R.id.digit_text_1) as TextView?
                ?: missingView(R.id.digit_text_1)
        digitText2 =
            ViewBindings.findChildViewById<View>(view, R.id.digit_text_2) as TextView?
                ?: missingView(R.id.digit_text_2)
        // Like the badge and toolbar background, any view type with this ID is accepted here.
        divider = ViewBindings.findChildViewById(view, R.id.divider) ?: missingView(R.id.divider)
        groupMembers =
            ViewBindings.findChildViewById<View>(view, R.id.group_members) as ImageView?
                ?: missingView(R.id.group_members)
        iconAccount =
            ViewBindings.findChildViewById<View>(view, R.id.icon_account) as ImageView?
                ?: missingView(R.id.icon_account)
        iconAccountPlaceholder = ViewBindings.findChildViewById<View>(view, R.id.icon_account_placeholder) as TextView?
            ?: missingView(R.id.icon_account_placeholder)
        iconCourseCountdown = ViewBindings.findChildViewById<View>(view, R.id.icon_course_countdown) as LinearLayout?
            ?: missingView(R.id.icon_course_countdown)
        iconCourseInfo =
            ViewBindings.findChildViewById<View>(view, R.id.icon_course_info) as ImageView?
                ?: missingView(R.id.icon_course_info)
        loadingOverlay = ViewBindings.findChildViewById<View>(view, R.id.loading_overlay) as FrameLayout?
            ?: missingView(R.id.loading_overlay)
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
        // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
        // Arguments are positional, so their order must match the FragmentDashboardBinding
        // constructor exactly; adding or removing a view means changing both places.
        return FragmentDashboardBinding(
            view as ConstraintLayout,
            activityNotifications,
            activityNotificationsBadge,
            appBar,
            bottomNavView,
            buttonAccount,
            courseInfoButton,
            courseInfoCard,
            courseInfoDesc,
            courseInfoTitle,
            coursePhase,
            coursePhaseProgressLayout,
            coursePhaseTitle,
            digitLayout0,
            digitLayout1,
            digitLayout2,
            digitText0,
            digitText1,
            digitText2,
            divider,
            groupMembers,
            iconAccount,
            iconAccountPlaceholder,
            iconCourseCountdown,
            iconCourseInfo,
            loadingOverlay,
            navHostDashboard,
            progressIndicator,
            toolbar,
            toolbarBackground,
            toolbarRoot
        )
    }
}
