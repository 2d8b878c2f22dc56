/*
 * Binds the fragment_check_in layout's six required children and its CoordinatorLayout root to
 * typed fields. Inflation goes through inflate, which always funnels into bind; bind can also be
 * called on a root inflated elsewhere. Lookups run in the order app bar, close button, pager,
 * progress, spinner overlay, toolbar. The first lookup that returns null ends binding with an
 * exception naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import uk.co.elvorix.pro.R;

/**
 * Check-in screen: toolbar with progress bar, the pager of check-in pages and a loading overlay.
 */
public final class FragmentCheckInBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Typed as a LinearProgressIndicator, so the view under R.id.progress in this layout must be
   * one, or assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final FrameLayout spinnerOverlay;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentCheckInBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView buttonClose, @NonNull ViewPager2 pager, @NonNull LinearProgressIndicator progress, @NonNull FrameLayout spinnerOverlay, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonClose = buttonClose;
    this.pager = pager;
    this.progress = progress;
    this.spinnerOverlay = spinnerOverlay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params without adding the view. The caller's
    // flag is honoured by addView below, which throws if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, so the constructor runs only when all six views
    // were found.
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

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.spinner_overlay;
      FrameLayout spinnerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCheckInBinding((CoordinatorLayout) rootView, appBar, buttonClose, pager, progress, spinnerOverlay, toolbar);
    }
    // id still holds the failing lookup, and getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
