/*
 * Wraps fragment_programme, whose root is a RecyclerView stored as both rootView and
 * secondaryList. bind does no child lookup, so a root of another type is its only cause of
 * failure. inflate builds the layout and passes it through bind.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.elvorix.pro.R;

/**
 * The root is the list itself, so rootView and secondaryList are the same view.
 */
public final class FragmentProgrammeBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView secondaryList;

  public FragmentProgrammeBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView secondaryList) {
    this.rootView = rootView;
    this.secondaryList = secondaryList;
  }

  /**
   * getRoot returns RecyclerView rather than View, so callers can use list methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgrammeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgrammeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_programme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgrammeBinding bind(@NonNull View rootView) {
    // Both fields get the same object, so anything set through secondaryList can be seen through
    // rootView.
    return new FragmentProgrammeBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
