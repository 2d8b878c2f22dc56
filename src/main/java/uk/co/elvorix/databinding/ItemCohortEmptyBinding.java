/*
 * Wraps item_cohort_empty, whose root is a FrameLayout. inflate builds the layout, and bind wraps
 * the root without looking up any child, so a change inside the layout cannot make bind fail.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import uk.co.elvorix.pro.R;

/**
 * View binding for this empty item, with no view fields besides its root.
 */
public final class ItemCohortEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemCohortEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCohortEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCohortEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent serves only for layout parameters; it must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.item_cohort_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCohortEmptyBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws ClassCastException; a null root is stored as it is.
    return new ItemCohortEmptyBinding((FrameLayout) rootView);
  }
}
