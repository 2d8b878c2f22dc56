/*
 * Holds the four child views of the group members sheet layout, found once by id. inflate creates
 * the tree from R.layout.fragment_group_members_sheet and passes its root to bind. bind checks
 * that every child exists before it builds the binding.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.elvorix.pro.R;

/**
 * View binding for fragment_group_members_sheet: close button, member list, spinner and status bar scrim.
 */
public final class FragmentGroupMembersSheetBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FrameLayout spinnerOverlay;

  @NonNull
  public final View statusBarScrim;

  /**
   * Public, so callers can also build a binding from views they already have, which skips the
   * checks bind performs.
   */
  public FragmentGroupMembersSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView buttonClose,
      @NonNull RecyclerView recycler,
      @NonNull FrameLayout spinnerOverlay,
      @NonNull View statusBarScrim) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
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
  public static FragmentGroupMembersSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupMembersSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, and the inflater never attaches; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_group_members_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupMembersSheetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the exception reports the
    // first missing one in the order button_close, recycler, spinner_overlay, status_bar_scrim.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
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

      // The root must be a CoordinatorLayout; any other type throws ClassCastException here.
      return new FragmentGroupMembersSheetBinding((CoordinatorLayout) rootView, buttonClose, recycler, spinnerOverlay, statusBarScrim);
    }
    // Reached only through a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
