/*
 * Binds a ConstraintLayout screen section with a continue button and an included row of photo
 * cards. bind finds the button and the included view, builds the nested photo binding from that
 * view, and exposes each of the two under two field names.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uk.co.elvorix.pro.R;

/**
 * Combines one button with the nested photo binding.
 */
public final class ItemWeeklyCheckinPhotosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ItemPhotosLinearBinding photos;

  /**
   * The same object as button, assigned from one constructor argument.
   */
  @NonNull
  public final MaterialButton continueButton;

  /**
   * The same nested binding as photos, so changes through either name reach the same views.
   */
  @NonNull
  public final ItemPhotosLinearBinding photosCardsLinear;

  public ItemWeeklyCheckinPhotosBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton button, @NonNull ItemPhotosLinearBinding photos) {
    this.root = root;
    this.button = button;
    this.photos = photos;
    this.continueButton = button;
    this.photosCardsLinear = photos;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemWeeklyCheckinPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_weekly_checkin_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeklyCheckinPhotosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.photos_cards_linear;
      View photosCardsLinear = ViewBindings.findChildViewById(rootView, id);
      if (photosCardsLinear == null) {
        break missingId;
      }
      // Nested bind over the included view; it runs only after continue_button has been found, and
      // any of its own missing ids throws from inside it.
      ItemPhotosLinearBinding binding_photosCardsLinear = ItemPhotosLinearBinding.bind(photosCardsLinear);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemWeeklyCheckinPhotosBinding((ConstraintLayout) rootView, continueButton,
          binding_photosCardsLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
