/*
 * Binds one exercise row of the training list, with a card as its root. The row holds a
 * best-recorded-set text, a complete badge, an image, a lift indicator badge and a title.
 * Inflation goes through inflate, which delegates to bind. bind looks up the five children in
 * order and throws on the first absent one. The card is exposed twice: through getRoot and through
 * the public root field, and both refer to the same object.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.elvorix.pro.R;

/**
 * One exercise row of the training list; root is the card itself.
 */
public final class ItemTrainingListExerciseBinding implements ViewBinding {
  /**
   * Private copy of the root used by getRoot. It is the same instance as the public root field
   * below.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * No lookup fills this field. bind passes the root view itself, so root and getRoot() always
   * return the same card.
   */
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final TextView bestRecordedSet;

  @NonNull
  public final ImageView completeBadge;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView indicatorLiftBadge;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only entry point and always supplies the same card for the first two
   * parameters.
   */
  private ItemTrainingListExerciseBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView root, @NonNull TextView bestRecordedSet, @NonNull ImageView completeBadge, @NonNull ImageView image, @NonNull ImageView indicatorLiftBadge, @NonNull TextView title) {
    this.rootView = rootView;
    this.root = root;
    this.bestRecordedSet = bestRecordedSet;
    this.completeBadge = completeBadge;
    this.image = image;
    this.indicatorLiftBadge = indicatorLiftBadge;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingListExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingListExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params from it. addView below is the
    // sole place the card is attached.
    View root = inflater.inflate(R.layout.item_training_list_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingListExerciseBinding bind(@NonNull View rootView) {
    // The lookups run in order and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.best_recorded_set;
      TextView bestRecordedSet = ViewBindings.findChildViewById(rootView, id);
      if (bestRecordedSet == null) {
        break missingId;
      }

      id = R.id.complete_badge;
      ImageView completeBadge = ViewBindings.findChildViewById(rootView, id);
      if (completeBadge == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.indicator_lift_badge;
      ImageView indicatorLiftBadge = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLiftBadge == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same cast root is passed twice, once for rootView and once for root. A non-card root
      // throws ClassCastException at the first cast.
      return new ItemTrainingListExerciseBinding((MaterialCardView) rootView, (MaterialCardView) rootView, bestRecordedSet, completeBadge, image, indicatorLiftBadge, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
