/*
 * Holds direct references to the views of the fragment_activities_sheet layout so callers can skip
 * repeated id lookups. There are two ways to get one: call an inflate overload, which always ends
 * in bind, or pass an already inflated root straight to bind. bind resolves the seven required
 * child ids in a fixed order and builds the instance only when all of them are present. Otherwise
 * it throws, naming the first id it could not find. The instance shares its views with the live
 * hierarchy and keeps no other state.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.elvorix.pro.R;

/**
 * View binding for fragment_activities_sheet: app bar with close and read-all buttons, the activity list, empty state and spinner.
 */
public final class FragmentActivitiesSheetBinding implements ViewBinding {
  /**
   * Same object getRoot returns. bind casts the root to CoordinatorLayout, so the layout's top
   * element must be that class or binding fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView buttonReadAll;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FrameLayout spinnerOverlay;

  @NonNull
  public final View statusBarScrim;

  public FragmentActivitiesSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull ImageView buttonClose,
      @NonNull ImageView buttonReadAll,
      @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView recycler,
      @NonNull FrameLayout spinnerOverlay,
      @NonNull View statusBarScrim) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonClose = buttonClose;
    this.buttonReadAll = buttonReadAll;
    this.emptyLayout = emptyLayout;
    this.recycler = recycler;
    this.spinnerOverlay = spinnerOverlay;
    this.statusBarScrim = statusBarScrim;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitiesSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a parent and comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitiesSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater uses parent only to build layout params.
    // Attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_activities_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitiesSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that came
    // back null.
    int id;
    // The first null lookup breaks out of this labelled block and skips the constructor call. Each
    // generic result is cast to its declared type on assignment, so a view of the wrong class
    // fails with ClassCastException instead.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_read_all;
      ImageView buttonReadAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonReadAll == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.spinner_overlay;
      FrameLayout spinnerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOverlay == null) {
        break missingId;
      }

      id = R.id.status_bar_scrim;
      View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      return new FragmentActivitiesSheetBinding((CoordinatorLayout) rootView, appBar, buttonClose, buttonReadAll, emptyLayout, recycler, spinnerOverlay, statusBarScrim);
    }
    // Turns the numeric id into its full resource name for the message. Only the first missing
    // view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
