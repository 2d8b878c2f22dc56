/*
 * Binds the dashboard layout's thirty-three required child views and its ConstraintLayout root
 * into one object. The views cover the collapsing app bar and toolbar, the journey progress and
 * countdown digits, the status card, the avatar and cohort controls, a loading overlay, the nested
 * fragment host and the bottom navigation. Callers either use inflate, which always ends in bind,
 * or hand an inflated root to bind directly. bind resolves ids in the order the fields are
 * declared. It returns a fully populated instance or throws for the first id that is missing, so
 * no field is ever left null. The object holds only these view references.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import uk.co.elvorix.pro.R;

/**
 * Dashboard shell: app bar with the journey progress, the course status card, the nested nav host and the bottom navigation.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * getRoot returns this same object. bind casts the root to ConstraintLayout, so the layout's top
   * element must be that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a FrameLayout container, not a button widget, so click handling is set on the frame
   * itself.
   */
  @NonNull
  public final FrameLayout cohortButton;

  /**
   * Bound as a plain View, so only View methods such as visibility changes are available on it
   * without a cast.
   */
  @NonNull
  public final View activityNotificationsBadge;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout actionButton;

  /**
   * A MaterialButton inside the status card, separate from actionButton, which is a FrameLayout.
   */
  @NonNull
  public final MaterialButton statusButton;

  @NonNull
  public final MaterialCardView statusCard;

  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final LinearLayout journeyProgress;

  @NonNull
  public final LinearLayout phaseIndicators;

  @NonNull
  public final TextView phaseName;

  /**
   * The three countdown containers below are MaterialCardViews, each paired with the TextView of
   * the same place name. Hiding or styling a digit's card is independent of setting its text.
   */
  @NonNull
  public final MaterialCardView countdownHundredsContainer;

  @NonNull
  public final MaterialCardView countdownTensContainer;

  @NonNull
  public final MaterialCardView countdownOnesContainer;

  /**
   * Three separate digit views. This class sets no text, so showing a three-digit value such as
   * 127 means writing 1, 2 and 7 into hundreds, tens and ones separately.
   */
  @NonNull
  public final TextView countdownHundreds;

  @NonNull
  public final TextView countdownTens;

  @NonNull
  public final TextView countdownOnes;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView cohortMenuButton;

  /**
   * Shares space in the layout with initialsText. Both are always bound, so choosing which one is
   * shown falls to the caller.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView initialsText;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final FrameLayout loadingOverlay;

  /**
   * Only the container view is bound. Any fragment hosted inside it is not reachable through this
   * class.
   */
  @NonNull
  public final FragmentContainerView navHostDashboard;

  /**
   * A plain ProgressBar, not a LinearProgressIndicator, so only the platform ProgressBar methods
   * apply to it.
   */
  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * This toolbar is bound separately from collapsingToolbar and toolbarRoot; all three are
   * required views.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final FrameLayout toolbarRoot;

  @NonNull
  public final LinearLayout courseContent;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final View headerBackground;

  /**
   * Public, unlike the player binding's constructor, so callers can build an instance from views
   * of their own. The parameter order is the order bind passes them in.
   */
  public FragmentDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cohortButton, @NonNull View activityNotificationsBadge, @NonNull AppBarLayout appBar, @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout actionButton, @NonNull MaterialButton statusButton, @NonNull MaterialCardView statusCard, @NonNull TextView statusDescription, @NonNull TextView statusTitle, @NonNull LinearLayout journeyProgress, @NonNull LinearLayout phaseIndicators, @NonNull TextView phaseName, @NonNull MaterialCardView countdownHundredsContainer, @NonNull MaterialCardView countdownTensContainer, @NonNull MaterialCardView countdownOnesContainer, @NonNull TextView countdownHundreds, @NonNull TextView countdownTens, @NonNull TextView countdownOnes, @NonNull View divider, @NonNull ImageView cohortMenuButton, @NonNull ImageView avatarImage, @NonNull TextView initialsText, @NonNull LinearLayout countdownLayout, @NonNull ImageView statusIcon, @NonNull FrameLayout loadingOverlay, @NonNull FragmentContainerView navHostDashboard, @NonNull ProgressBar progressIndicator, @NonNull MaterialToolbar toolbar, @NonNull View toolbarBackground, @NonNull FrameLayout toolbarRoot, @NonNull LinearLayout courseContent, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull View headerBackground) {
    this.rootView = rootView;
    this.cohortButton = cohortButton;
    this.activityNotificationsBadge = activityNotificationsBadge;
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.actionButton = actionButton;
    this.statusButton = statusButton;
    this.statusCard = statusCard;
    this.statusDescription = statusDescription;
    this.statusTitle = statusTitle;
    this.journeyProgress = journeyProgress;
    this.phaseIndicators = phaseIndicators;
    this.phaseName = phaseName;
    this.countdownHundredsContainer = countdownHundredsContainer;
    this.countdownTensContainer = countdownTensContainer;
    this.countdownOnesContainer = countdownOnesContainer;
    this.countdownHundreds = countdownHundreds;
    this.countdownTens = countdownTens;
    this.countdownOnes = countdownOnes;
    this.divider = divider;
    this.cohortMenuButton = cohortMenuButton;
    this.avatarImage = avatarImage;
    this.initialsText = initialsText;
    this.countdownLayout = countdownLayout;
    this.statusIcon = statusIcon;
    this.loadingOverlay = loadingOverlay;
    this.navHostDashboard = navHostDashboard;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
    this.toolbarRoot = toolbarRoot;
    this.courseContent = courseContent;
    this.collapsingToolbar = collapsingToolbar;
    this.headerBackground = headerBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attaching off so the parent only supplies layout params. addView
    // attaches when asked, and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    // Thirty-three null checks share this one exit: the first null jumps past the constructor to
    // the throw below. A view of the wrong class fails earlier, with ClassCastException on
    // assignment.
    missingId: {
      id = R.id.cohort_button;
      FrameLayout cohortButton = ViewBindings.findChildViewById(rootView, id);
      if (cohortButton == null) {
        break missingId;
      }

      id = R.id.activity_notifications_badge;
      View activityNotificationsBadge = ViewBindings.findChildViewById(rootView, id);
      if (activityNotificationsBadge == null) {
        break missingId;
      }

      // R.id.app_bar is the same id name used by the other bindings, each resolved against its own
      // root, so they do not conflict.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.action_button;
      FrameLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.status_button;
      MaterialButton statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.status_card;
      MaterialCardView statusCard = ViewBindings.findChildViewById(rootView, id);
      if (statusCard == null) {
        break missingId;
      }

      id = R.id.status_description;
      TextView statusDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusDescription == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.journey_progress;
      LinearLayout journeyProgress = ViewBindings.findChildViewById(rootView, id);
      if (journeyProgress == null) {
        break missingId;
      }

      id = R.id.phase_indicators;
      LinearLayout phaseIndicators = ViewBindings.findChildViewById(rootView, id);
      if (phaseIndicators == null) {
        break missingId;
      }

      id = R.id.phase_name;
      TextView phaseName = ViewBindings.findChildViewById(rootView, id);
      if (phaseName == null) {
        break missingId;
      }

      id = R.id.countdown_hundreds_container;
      MaterialCardView countdownHundredsContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownHundredsContainer == null) {
        break missingId;
      }

      id = R.id.countdown_tens_container;
      MaterialCardView countdownTensContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownTensContainer == null) {
        break missingId;
      }

      id = R.id.countdown_ones_container;
      MaterialCardView countdownOnesContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownOnesContainer == null) {
        break missingId;
      }

      // The digit TextViews are looked up after their containers. If both a container and its
      // digit are missing, the container's id is the one reported.
      id = R.id.countdown_hundreds;
      TextView countdownHundreds = ViewBindings.findChildViewById(rootView, id);
      if (countdownHundreds == null) {
        break missingId;
      }

      id = R.id.countdown_tens;
      TextView countdownTens = ViewBindings.findChildViewById(rootView, id);
      if (countdownTens == null) {
        break missingId;
      }

      id = R.id.countdown_ones;
      TextView countdownOnes = ViewBindings.findChildViewById(rootView, id);
      if (countdownOnes == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.cohort_menu_button;
      ImageView cohortMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (cohortMenuButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.initials_text;
      TextView initialsText = ViewBindings.findChildViewById(rootView, id);
      if (initialsText == null) {
        break missingId;
      }

      id = R.id.countdown_layout;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // Looked up like any other child; the check only proves the container exists, not that a
      // fragment is inside it.
      id = R.id.nav_host_dashboard;
      FragmentContainerView navHostDashboard = ViewBindings.findChildViewById(rootView, id);
      if (navHostDashboard == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.toolbar_root;
      FrameLayout toolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRoot == null) {
        break missingId;
      }

      id = R.id.course_content;
      LinearLayout courseContent = ViewBindings.findChildViewById(rootView, id);
      if (courseContent == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups succeeded. Several parameters share a type,
      // such as the six TextView and the five FrameLayout ones. Keeping this argument order in
      // step with the constructor is the only thing stopping two views from being swapped
      // silently.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, cohortButton, activityNotificationsBadge, appBar, bottomNavigation, actionButton, statusButton, statusCard, statusDescription, statusTitle, journeyProgress, phaseIndicators, phaseName, countdownHundredsContainer, countdownTensContainer, countdownOnesContainer, countdownHundreds, countdownTens, countdownOnes, divider, cohortMenuButton, avatarImage, initialsText, countdownLayout, statusIcon, loadingOverlay, navHostDashboard, progressIndicator, toolbar, toolbarBackground, toolbarRoot, courseContent, collapsingToolbar, headerBackground);
    }
    // Converts the failing id into its full resource name for the exception message. The type is
    // NullPointerException even though no null was dereferenced, so callers catching it will see
    // that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
