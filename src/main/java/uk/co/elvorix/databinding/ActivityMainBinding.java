package uk.co.elvorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * The whole layout is one FragmentContainerView, so the root is the only view.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  public ActivityMainBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
