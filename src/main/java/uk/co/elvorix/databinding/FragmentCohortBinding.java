/*
 * Wraps fragment_cohort, whose root is a RecyclerView, so callers can reach the list through
 * either field. inflate creates the layout, and bind stores the root under both names without any
 * child lookup, so bind never throws for a missing id.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uk.co.elvorix.pro.R;

/**
 * Root and secondaryList are both RecyclerViews, so one view may be passed for both.
 */
public final class FragmentCohortBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView secondaryList;

  public FragmentCohortBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView secondaryList) {
    this.rootView = rootView;
    this.secondaryList = secondaryList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCohortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCohortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null unless attachToParent is true, because in that case it is used for
    // addView.
    View root = inflater.inflate(R.layout.fragment_cohort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the casts can fail: a root that is not a RecyclerView throws ClassCastException, and a
   * null root is stored in both fields.
   */
  @NonNull
  public static FragmentCohortBinding bind(@NonNull View rootView) {
    // The layout is the list itself, with the id secondary_list.
    return new FragmentCohortBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
