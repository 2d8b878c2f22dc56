/*
 * Binds a day row with a ConstraintLayout root: a day TextView, a weight TextView, six status
 * ImageViews and a more ImageView, along with two container layouts. bind is the only factory
 * here. It requires all eleven ids and stores nine views, and each ImageView is exposed under a
 * second field name that refers to the same object.
 */
package uk.co.elvorix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.elvorix.pro.R;

public final class ItemWeeklyProgressDayItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView iconCardio;

  @NonNull
  public final ImageView iconNutrition;

  @NonNull
  public final ImageView iconSleep;

  @NonNull
  public final ImageView iconSteps;

  @NonNull
  public final ImageView iconTraining;

  @NonNull
  public final ImageView iconWater;

  /**
   * The same object as moreIcon.
   */
  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView weight;

  /**
   * cardioIcon through moreIcon are second names for iconCardio through more. The constructor sets
   * each from its counterpart, so both names always refer to the same view.
   */
  @NonNull
  public final ImageView cardioIcon;

  @NonNull
  public final ImageView nutritionIcon;

  @NonNull
  public final ImageView sleepIcon;

  @NonNull
  public final ImageView stepsIcon;

  @NonNull
  public final ImageView trainingIcon;

  @NonNull
  public final ImageView waterIcon;

  @NonNull
  public final ImageView moreIcon;

  /**
   * Takes ten views. The seven alias fields are filled from the six icon arguments and more, not
   * passed in separately.
   */
  public ItemWeeklyProgressDayItemBinding(@NonNull ConstraintLayout root, @NonNull TextView day,
      @NonNull ImageView iconCardio, @NonNull ImageView iconNutrition, @NonNull ImageView iconSleep,
      @NonNull ImageView iconSteps, @NonNull ImageView iconTraining, @NonNull ImageView iconWater,
      @NonNull ImageView more, @NonNull TextView weight) {
    this.root = root;
    this.day = day;
    this.iconCardio = iconCardio;
    this.iconNutrition = iconNutrition;
    this.iconSleep = iconSleep;
    this.iconSteps = iconSteps;
    this.iconTraining = iconTraining;
    this.iconWater = iconWater;
    this.more = more;
    this.weight = weight;
    this.cardioIcon = iconCardio;
    this.nutritionIcon = iconNutrition;
    this.sleepIcon = iconSleep;
    this.stepsIcon = iconSteps;
    this.trainingIcon = iconTraining;
    this.waterIcon = iconWater;
    this.moreIcon = more;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemWeeklyProgressDayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // daily_icons and title_container must both be present for bind to succeed, but the binding
      // stores neither of them.
      id = R.id.daily_icons;
      LinearLayout dailyIcons = ViewBindings.findChildViewById(rootView, id);
      if (dailyIcons == null) {
        break missingId;
      }

      // The lookups run in a fixed order, for example daily_icons, then day, then icon_cardio, so
      // if day and icon_cardio are both missing the message names day.
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.icon_cardio;
      ImageView iconCardio = ViewBindings.findChildViewById(rootView, id);
      if (iconCardio == null) {
        break missingId;
      }

      id = R.id.icon_nutrition;
      ImageView iconNutrition = ViewBindings.findChildViewById(rootView, id);
      if (iconNutrition == null) {
        break missingId;
      }

      id = R.id.icon_sleep;
      ImageView iconSleep = ViewBindings.findChildViewById(rootView, id);
      if (iconSleep == null) {
        break missingId;
      }

      id = R.id.icon_steps;
      ImageView iconSteps = ViewBindings.findChildViewById(rootView, id);
      if (iconSteps == null) {
        break missingId;
      }

      id = R.id.icon_training;
      ImageView iconTraining = ViewBindings.findChildViewById(rootView, id);
      if (iconTraining == null) {
        break missingId;
      }

      id = R.id.icon_water;
      ImageView iconWater = ViewBindings.findChildViewById(rootView, id);
      if (iconWater == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException. Arguments
      // follow the constructor order, from day through weight.
      return new ItemWeeklyProgressDayItemBinding((ConstraintLayout) rootView, day, iconCardio,
          iconNutrition, iconSleep, iconSteps, iconTraining, iconWater, more, weight);
    }
    // Runs only after a failed lookup, and turns that int id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
