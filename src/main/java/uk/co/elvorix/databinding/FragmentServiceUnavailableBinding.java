package uk.co.elvorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Screen with a single retry button. Both views are marked NonNull and must be supplied.
 */
public final class FragmentServiceUnavailableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton retryButton;

  public FragmentServiceUnavailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
