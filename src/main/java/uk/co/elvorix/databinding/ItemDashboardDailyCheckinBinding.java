/*
 * Binds the daily check-in card as one title bar and six toggle rows, each held as a nested
 * binding rather than a bare view. bind finds each included layout's view by id under the card and
 * wraps it at once with that nested binding's own bind. The order is cardio, nutrition, sleep,
 * steps, title_bar, training, water. All six toggles share the LayoutDailyCheckinToggleBinding
 * type, so code can treat them alike, while the title bar uses LayoutDashboardTitleEditBinding. As
 * in the other bindings, inflate builds the card and calls bind, and the first absent id is
 * reported through a NullPointerException.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.elvorix.pro.R;

/**
 * Summary of today's daily check-in answers.
 */
public final class ItemDashboardDailyCheckinBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Nested binding for the cardio row. Its views are reached through this object, for example
   * cardio.getRoot(), not as fields of this class.
   */
  @NonNull
  public final LayoutDailyCheckinToggleBinding cardio;

  @NonNull
  public final LayoutDailyCheckinToggleBinding nutrition;

  @NonNull
  public final LayoutDailyCheckinToggleBinding sleep;

  @NonNull
  public final LayoutDailyCheckinToggleBinding steps;

  /**
   * Has a different binding type from the six toggle rows, so it cannot be handled by code written
   * for LayoutDailyCheckinToggleBinding.
   */
  @NonNull
  public final LayoutDashboardTitleEditBinding titleBar;

  @NonNull
  public final LayoutDailyCheckinToggleBinding training;

  @NonNull
  public final LayoutDailyCheckinToggleBinding water;

  public ItemDashboardDailyCheckinBinding(@NonNull MaterialCardView rootView, @NonNull LayoutDailyCheckinToggleBinding cardio, @NonNull LayoutDailyCheckinToggleBinding nutrition, @NonNull LayoutDailyCheckinToggleBinding sleep, @NonNull LayoutDailyCheckinToggleBinding steps, @NonNull LayoutDashboardTitleEditBinding titleBar, @NonNull LayoutDailyCheckinToggleBinding training, @NonNull LayoutDailyCheckinToggleBinding water) {
    this.rootView = rootView;
    this.cardio = cardio;
    this.nutrition = nutrition;
    this.sleep = sleep;
    this.steps = steps;
    this.titleBar = titleBar;
    this.training = training;
    this.water = water;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardDailyCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardDailyCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. A true attachToParent requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_dashboard_daily_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardDailyCheckinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is followed at once by its nested bind. If a later id is absent, the nested
    // bindings already made for earlier rows are dropped when the exception is thrown. For
    // example, if water is absent, six nested binds run before the exception names id/water.
    missingId: {
      id = R.id.cardio;
      View cardioView = ViewBindings.findChildViewById(rootView, id);
      if (cardioView == null) {
        break missingId;
      }
      // The check above covers only the view with this id, not the views under it. Those are left
      // to LayoutDailyCheckinToggleBinding.bind.
      LayoutDailyCheckinToggleBinding binding_cardio = LayoutDailyCheckinToggleBinding.bind(cardioView);

      id = R.id.nutrition;
      View nutritionView = ViewBindings.findChildViewById(rootView, id);
      if (nutritionView == null) {
        break missingId;
      }
      LayoutDailyCheckinToggleBinding binding_nutrition = LayoutDailyCheckinToggleBinding.bind(nutritionView);

      id = R.id.sleep;
      View sleepView = ViewBindings.findChildViewById(rootView, id);
      if (sleepView == null) {
        break missingId;
      }
      LayoutDailyCheckinToggleBinding binding_sleep = LayoutDailyCheckinToggleBinding.bind(sleepView);

      id = R.id.steps;
      View stepsView = ViewBindings.findChildViewById(rootView, id);
      if (stepsView == null) {
        break missingId;
      }
      LayoutDailyCheckinToggleBinding binding_steps = LayoutDailyCheckinToggleBinding.bind(stepsView);

      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title bar is looked up fifth, between steps and training, so its absence is reported
      // only when the first four rows are present.
      LayoutDashboardTitleEditBinding binding_titleBar = LayoutDashboardTitleEditBinding.bind(titleBarView);

      id = R.id.training;
      View trainingView = ViewBindings.findChildViewById(rootView, id);
      if (trainingView == null) {
        break missingId;
      }
      LayoutDailyCheckinToggleBinding binding_training = LayoutDailyCheckinToggleBinding.bind(trainingView);

      id = R.id.water;
      View waterView = ViewBindings.findChildViewById(rootView, id);
      if (waterView == null) {
        break missingId;
      }
      LayoutDailyCheckinToggleBinding binding_water = LayoutDailyCheckinToggleBinding.bind(waterView);

      // The nested bindings are passed in the constructor's order, which places titleBar between
      // steps and training. The root cast requires a MaterialCardView.
      return new ItemDashboardDailyCheckinBinding((MaterialCardView) rootView, binding_cardio, binding_nutrition, binding_sleep, binding_steps, binding_titleBar, binding_training, binding_water);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
