/*
 * Binds a LinearLayout row of three photo cards (front, side and back), each with an ImageView and
 * a label TextView. bind finds all nine children by id and stores the three cards and three
 * images. The other photo bindings in this package build this binding through their own bind
 * methods from an included view.
 */
package uk.co.elvorix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.elvorix.pro.R;

public final class ItemPhotosLinearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialCardView backCard;

  @NonNull
  public final ImageView backPhoto;

  @NonNull
  public final MaterialCardView frontCard;

  @NonNull
  public final ImageView frontPhoto;

  @NonNull
  public final MaterialCardView sideCard;

  @NonNull
  public final ImageView sidePhoto;

  /**
   * The parameter order differs from the field order: the three ImageViews (back, front, side)
   * come first, then the three cards. bind passes its arguments in this same order, so a swap here
   * would silently put views in the wrong fields.
   */
  public ItemPhotosLinearBinding(@NonNull LinearLayout root, @NonNull ImageView backPhoto,
      @NonNull ImageView frontPhoto, @NonNull ImageView sidePhoto,
      @NonNull MaterialCardView backCard, @NonNull MaterialCardView frontCard,
      @NonNull MaterialCardView sideCard) {
    this.root = root;
    this.backCard = backCard;
    this.backPhoto = backPhoto;
    this.frontCard = frontCard;
    this.frontPhoto = frontPhoto;
    this.sideCard = sideCard;
    this.sidePhoto = sidePhoto;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemPhotosLinearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three photo_label_* TextViews must be present for bind to succeed, but none of them is
      // stored.
      id = R.id.photo_back;
      ImageView photoBack = ViewBindings.findChildViewById(rootView, id);
      if (photoBack == null) {
        break missingId;
      }

      id = R.id.photo_front;
      ImageView photoFront = ViewBindings.findChildViewById(rootView, id);
      if (photoFront == null) {
        break missingId;
      }

      id = R.id.photo_label_back;
      TextView photoLabelBack = ViewBindings.findChildViewById(rootView, id);
      if (photoLabelBack == null) {
        break missingId;
      }

      id = R.id.photo_label_front;
      TextView photoLabelFront = ViewBindings.findChildViewById(rootView, id);
      if (photoLabelFront == null) {
        break missingId;
      }

      id = R.id.photo_label_side;
      TextView photoLabelSide = ViewBindings.findChildViewById(rootView, id);
      if (photoLabelSide == null) {
        break missingId;
      }

      id = R.id.photo_side;
      ImageView photoSide = ViewBindings.findChildViewById(rootView, id);
      if (photoSide == null) {
        break missingId;
      }

      id = R.id.photos_card_back;
      MaterialCardView photosCardBack = ViewBindings.findChildViewById(rootView, id);
      if (photosCardBack == null) {
        break missingId;
      }

      id = R.id.photos_card_front;
      MaterialCardView photosCardFront = ViewBindings.findChildViewById(rootView, id);
      if (photosCardFront == null) {
        break missingId;
      }

      id = R.id.photos_card_side;
      MaterialCardView photosCardSide = ViewBindings.findChildViewById(rootView, id);
      if (photosCardSide == null) {
        break missingId;
      }

      // Passes the images, then the cards, in back, front, side order to match the constructor.
      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemPhotosLinearBinding((LinearLayout) rootView, photoBack, photoFront, photoSide,
          photosCardBack, photosCardFront, photosCardSide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
