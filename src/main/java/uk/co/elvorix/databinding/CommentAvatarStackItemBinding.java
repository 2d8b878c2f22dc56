package uk.co.elvorix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Card holding a single avatar image. This class has no bind(), so callers pass in both views.
 */
public final class CommentAvatarStackItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView avatar;

  public CommentAvatarStackItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
