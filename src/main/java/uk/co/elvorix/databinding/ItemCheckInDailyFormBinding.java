/*
 * Holds typed references to the daily check-in form layout: two float input rows and six yes/no
 * rows, each reached through its own nested binding, plus the scroll container, the footer with
 * continue and skip buttons, a separator and a description container. inflate builds the layout
 * and passes it to bind. bind finds each required view by id, wraps the input rows in
 * ItemDailyCheckinFloatInputBinding or ItemDailyCheckinBoolInputBinding, and throws on the first
 * missing one. Two of the public fields are second names for the weight and waist bindings.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uk.co.elvorix.pro.R;

/**
 * Daily check-in form page: weight and waist inputs, six yes/no rows and a sticky footer.
 */
public final class ItemCheckInDailyFormBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot; bind casts the incoming view to ConstraintLayout, so the
   * layout's root must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * Like the other Bool fields, this is a nested binding whose root is the included row; the row's
   * child views are reached through it, not through this class.
   */
  @NonNull
  public final ItemDailyCheckinBoolInputBinding inputCardio;

  @NonNull
  public final ItemDailyCheckinBoolInputBinding inputNutrition;

  @NonNull
  public final ItemDailyCheckinBoolInputBinding inputSleep;

  @NonNull
  public final ItemDailyCheckinBoolInputBinding inputSteps;

  @NonNull
  public final ItemDailyCheckinBoolInputBinding inputTraining;

  @NonNull
  public final ItemDailyCheckinBoolInputBinding inputWater;

  /**
   * A float-input nested binding; waistInput below refers to this same object.
   */
  @NonNull
  public final ItemDailyCheckinFloatInputBinding inputWaist;

  @NonNull
  public final ItemDailyCheckinFloatInputBinding inputWeight;

  @NonNull
  public final LinearLayout scrollLinear;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separator;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final FrameLayout stickyDescContainer;

  @NonNull
  public final LinearLayout stickyFooter;

  /**
   * Not a separate lookup: the constructor assigns it the inputWeight argument, so weightInput and
   * inputWeight always hold the same binding, and a change made through one shows through the
   * other.
   */
  @NonNull
  public final ItemDailyCheckinFloatInputBinding weightInput;

  /**
   * Likewise the same object as inputWaist.
   */
  @NonNull
  public final ItemDailyCheckinFloatInputBinding waistInput;

  /**
   * Takes sixteen views and bindings; the two alias fields get no parameters of their own.
   */
  public ItemCheckInDailyFormBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonContainer, @NonNull MaterialButton continueButton, @NonNull ItemDailyCheckinBoolInputBinding inputCardio, @NonNull ItemDailyCheckinBoolInputBinding inputNutrition, @NonNull ItemDailyCheckinBoolInputBinding inputSleep, @NonNull ItemDailyCheckinBoolInputBinding inputSteps, @NonNull ItemDailyCheckinBoolInputBinding inputTraining, @NonNull ItemDailyCheckinBoolInputBinding inputWater, @NonNull ItemDailyCheckinFloatInputBinding inputWaist, @NonNull ItemDailyCheckinFloatInputBinding inputWeight, @NonNull LinearLayout scrollLinear, @NonNull NestedScrollView scrollView, @NonNull View separator, @NonNull MaterialButton skipButton, @NonNull FrameLayout stickyDescContainer, @NonNull LinearLayout stickyFooter) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.continueButton = continueButton;
    this.inputCardio = inputCardio;
    this.inputNutrition = inputNutrition;
    this.inputSleep = inputSleep;
    this.inputSteps = inputSteps;
    this.inputTraining = inputTraining;
    this.inputWater = inputWater;
    this.inputWaist = inputWaist;
    this.inputWeight = inputWeight;
    this.scrollLinear = scrollLinear;
    this.scrollView = scrollView;
    this.separator = separator;
    this.skipButton = skipButton;
    this.stickyDescContainer = stickyDescContainer;
    this.stickyFooter = stickyFooter;
    // Filled from the input parameters because bind looks up only input_weight and input_waist,
    // never a separate id for these two fields.
    this.weightInput = inputWeight;
    this.waistInput = inputWaist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckInDailyFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout params from the file unapplied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckInDailyFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root and not parent; with attachToParent
    // true the root is added explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_check_in_daily_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckInDailyFormBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding the id just tried, so the exception names the
    // first missing view.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Each included row is found as a plain View and bound right away, so its nested bind runs
      // before the later ids are checked.
      id = R.id.input_cardio;
      View inputCardioView = ViewBindings.findChildViewById(rootView, id);
      if (inputCardioView == null) {
        break missingId;
      }
      ItemDailyCheckinBoolInputBinding inputCardio = ItemDailyCheckinBoolInputBinding.bind(inputCardioView);

      id = R.id.input_nutrition;
      View inputNutritionView = ViewBindings.findChildViewById(rootView, id);
      if (inputNutritionView == null) {
        break missingId;
      }
      ItemDailyCheckinBoolInputBinding inputNutrition = ItemDailyCheckinBoolInputBinding.bind(inputNutritionView);

      id = R.id.input_sleep;
      View inputSleepView = ViewBindings.findChildViewById(rootView, id);
      if (inputSleepView == null) {
        break missingId;
      }
      ItemDailyCheckinBoolInputBinding inputSleep = ItemDailyCheckinBoolInputBinding.bind(inputSleepView);

      id = R.id.input_steps;
      View inputStepsView = ViewBindings.findChildViewById(rootView, id);
      if (inputStepsView == null) {
        break missingId;
      }
      ItemDailyCheckinBoolInputBinding inputSteps = ItemDailyCheckinBoolInputBinding.bind(inputStepsView);

      id = R.id.input_training;
      View inputTrainingView = ViewBindings.findChildViewById(rootView, id);
      if (inputTrainingView == null) {
        break missingId;
      }
      ItemDailyCheckinBoolInputBinding inputTraining = ItemDailyCheckinBoolInputBinding.bind(inputTrainingView);

      // The waist row is checked before the water row, so when both are missing the message names
      // input_waist.
      id = R.id.input_waist;
      View inputWaistView = ViewBindings.findChildViewById(rootView, id);
      if (inputWaistView == null) {
        break missingId;
      }
      ItemDailyCheckinFloatInputBinding inputWaist = ItemDailyCheckinFloatInputBinding.bind(inputWaistView);

      id = R.id.input_water;
      View inputWaterView = ViewBindings.findChildViewById(rootView, id);
      if (inputWaterView == null) {
        break missingId;
      }
      ItemDailyCheckinBoolInputBinding inputWater = ItemDailyCheckinBoolInputBinding.bind(inputWaterView);

      id = R.id.input_weight;
      View inputWeightView = ViewBindings.findChildViewById(rootView, id);
      if (inputWeightView == null) {
        break missingId;
      }
      ItemDailyCheckinFloatInputBinding inputWeight = ItemDailyCheckinFloatInputBinding.bind(inputWeightView);

      id = R.id.scroll_linear;
      LinearLayout scrollLinear = ViewBindings.findChildViewById(rootView, id);
      if (scrollLinear == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.sticky_desc_container;
      FrameLayout stickyDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickyDescContainer == null) {
        break missingId;
      }

      id = R.id.sticky_footer;
      LinearLayout stickyFooter = ViewBindings.findChildViewById(rootView, id);
      if (stickyFooter == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which differs from the lookup
      // order above: water comes before waist here.
      return new ItemCheckInDailyFormBinding((ConstraintLayout) rootView, buttonContainer, continueButton, inputCardio, inputNutrition, inputSleep, inputSteps, inputTraining, inputWater, inputWaist, inputWeight, scrollLinear, scrollView, separator, skipButton, stickyDescContainer, stickyFooter);
    }
    // Resolves the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
