/*
 * Binds one week's content: eight weekly metric rows (weight, waist, satiety, energy, digestion,
 * sleep, libido, mood) and seven day items. Each metric row and day item is found by id under the
 * root and wrapped with its own binding's bind, which resolves that item's inner views. inflate
 * inflates the week layout and delegates to bind. The order is fixed: day1 through day7 first,
 * then the weekly metric ids in alphabetical order. The constructor takes the metrics first, in a
 * different order, followed by the days. Any absent view, here or inside a nested bind, stops the
 * process with an exception, so a returned binding is always complete. The object stores
 * references only.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.elvorix.pro.R;

/**
 * One week's content: weekly averages and the seven days.
 */
public final class ItemWeeklyProgressWeekContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The metric fields are named without a prefix, but bind finds them under ids starting with
   * weekly_. For example, this field comes from R.id.weekly_weight.
   */
  @NonNull
  public final LayoutWeeklyProgressMetricBinding weight;

  @NonNull
  public final LayoutWeeklyProgressMetricBinding waist;

  @NonNull
  public final LayoutWeeklyProgressMetricBinding satiety;

  @NonNull
  public final LayoutWeeklyProgressMetricBinding energy;

  @NonNull
  public final LayoutWeeklyProgressMetricBinding digestion;

  @NonNull
  public final LayoutWeeklyProgressMetricBinding sleep;

  @NonNull
  public final LayoutWeeklyProgressMetricBinding libido;

  @NonNull
  public final LayoutWeeklyProgressMetricBinding mood;

  /**
   * day1 to day7 map one to one to ids day1 to day7. The numbering is only the field order here;
   * nothing in this class ties a number to a calendar day.
   */
  @NonNull
  public final ItemWeeklyProgressDayItemBinding day1;

  @NonNull
  public final ItemWeeklyProgressDayItemBinding day2;

  @NonNull
  public final ItemWeeklyProgressDayItemBinding day3;

  @NonNull
  public final ItemWeeklyProgressDayItemBinding day4;

  @NonNull
  public final ItemWeeklyProgressDayItemBinding day5;

  @NonNull
  public final ItemWeeklyProgressDayItemBinding day6;

  @NonNull
  public final ItemWeeklyProgressDayItemBinding day7;

  /**
   * Parameter order is the eight metrics, then the seven days. This differs from the lookup order
   * in bind, so the constructor call must follow this list and not the lookup sequence.
   */
  public ItemWeeklyProgressWeekContentBinding(@NonNull LinearLayout rootView, @NonNull LayoutWeeklyProgressMetricBinding weight, @NonNull LayoutWeeklyProgressMetricBinding waist, @NonNull LayoutWeeklyProgressMetricBinding satiety, @NonNull LayoutWeeklyProgressMetricBinding energy, @NonNull LayoutWeeklyProgressMetricBinding digestion, @NonNull LayoutWeeklyProgressMetricBinding sleep, @NonNull LayoutWeeklyProgressMetricBinding libido, @NonNull LayoutWeeklyProgressMetricBinding mood, @NonNull ItemWeeklyProgressDayItemBinding day1, @NonNull ItemWeeklyProgressDayItemBinding day2, @NonNull ItemWeeklyProgressDayItemBinding day3, @NonNull ItemWeeklyProgressDayItemBinding day4, @NonNull ItemWeeklyProgressDayItemBinding day5, @NonNull ItemWeeklyProgressDayItemBinding day6, @NonNull ItemWeeklyProgressDayItemBinding day7) {
    this.rootView = rootView;
    this.weight = weight;
    this.waist = waist;
    this.satiety = satiety;
    this.energy = energy;
    this.digestion = digestion;
    this.sleep = sleep;
    this.libido = libido;
    this.mood = mood;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeeklyProgressWeekContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeeklyProgressWeekContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies the root's layout params but does not receive the root.
    // attachToParent decides whether addView runs.
    View root = inflater.inflate(R.layout.item_weekly_progress_week_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeklyProgressWeekContentBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id set to the view that could not be found. For example, if day4 is
    // missing, day1 to day3 have already bound and the exception names day4.
    missingId: {
      id = R.id.day1;
      View day1View = ViewBindings.findChildViewById(rootView, id);
      if (day1View == null) {
        break missingId;
      }
      // The nested bind resolves the day item's own children immediately. A day item with a
      // missing inner view throws from inside that call, before any later day is looked up.
      ItemWeeklyProgressDayItemBinding day1 = ItemWeeklyProgressDayItemBinding.bind(day1View);

      id = R.id.day2;
      View day2View = ViewBindings.findChildViewById(rootView, id);
      if (day2View == null) {
        break missingId;
      }
      ItemWeeklyProgressDayItemBinding day2 = ItemWeeklyProgressDayItemBinding.bind(day2View);

      id = R.id.day3;
      View day3View = ViewBindings.findChildViewById(rootView, id);
      if (day3View == null) {
        break missingId;
      }
      ItemWeeklyProgressDayItemBinding day3 = ItemWeeklyProgressDayItemBinding.bind(day3View);

      id = R.id.day4;
      View day4View = ViewBindings.findChildViewById(rootView, id);
      if (day4View == null) {
        break missingId;
      }
      ItemWeeklyProgressDayItemBinding day4 = ItemWeeklyProgressDayItemBinding.bind(day4View);

      id = R.id.day5;
      View day5View = ViewBindings.findChildViewById(rootView, id);
      if (day5View == null) {
        break missingId;
      }
      ItemWeeklyProgressDayItemBinding day5 = ItemWeeklyProgressDayItemBinding.bind(day5View);

      id = R.id.day6;
      View day6View = ViewBindings.findChildViewById(rootView, id);
      if (day6View == null) {
        break missingId;
      }
      ItemWeeklyProgressDayItemBinding day6 = ItemWeeklyProgressDayItemBinding.bind(day6View);

      id = R.id.day7;
      View day7View = ViewBindings.findChildViewById(rootView, id);
      if (day7View == null) {
        break missingId;
      }
      ItemWeeklyProgressDayItemBinding day7 = ItemWeeklyProgressDayItemBinding.bind(day7View);

      // The weekly metric lookups run alphabetically (digestion, energy, libido, mood, satiety,
      // sleep, waist, weight), not in field order. With several missing ids, the first in this
      // sequence is the one reported.
      id = R.id.weekly_digestion;
      View digestionView = ViewBindings.findChildViewById(rootView, id);
      if (digestionView == null) {
        break missingId;
      }
      LayoutWeeklyProgressMetricBinding digestion = LayoutWeeklyProgressMetricBinding.bind(digestionView);

      id = R.id.weekly_energy;
      View energyView = ViewBindings.findChildViewById(rootView, id);
      if (energyView == null) {
        break missingId;
      }
      LayoutWeeklyProgressMetricBinding energy = LayoutWeeklyProgressMetricBinding.bind(energyView);

      id = R.id.weekly_libido;
      View libidoView = ViewBindings.findChildViewById(rootView, id);
      if (libidoView == null) {
        break missingId;
      }
      LayoutWeeklyProgressMetricBinding libido = LayoutWeeklyProgressMetricBinding.bind(libidoView);

      id = R.id.weekly_mood;
      View moodView = ViewBindings.findChildViewById(rootView, id);
      if (moodView == null) {
        break missingId;
      }
      LayoutWeeklyProgressMetricBinding mood = LayoutWeeklyProgressMetricBinding.bind(moodView);

      id = R.id.weekly_satiety;
      View satietyView = ViewBindings.findChildViewById(rootView, id);
      if (satietyView == null) {
        break missingId;
      }
      LayoutWeeklyProgressMetricBinding satiety = LayoutWeeklyProgressMetricBinding.bind(satietyView);

      id = R.id.weekly_sleep;
      View sleepView = ViewBindings.findChildViewById(rootView, id);
      if (sleepView == null) {
        break missingId;
      }
      LayoutWeeklyProgressMetricBinding sleep = LayoutWeeklyProgressMetricBinding.bind(sleepView);

      id = R.id.weekly_waist;
      View waistView = ViewBindings.findChildViewById(rootView, id);
      if (waistView == null) {
        break missingId;
      }
      LayoutWeeklyProgressMetricBinding waist = LayoutWeeklyProgressMetricBinding.bind(waistView);

      id = R.id.weekly_weight;
      View weightView = ViewBindings.findChildViewById(rootView, id);
      if (weightView == null) {
        break missingId;
      }
      // weight is bound last, so a missing weekly_weight is reported only after all seven days and
      // the other seven metrics have bound.
      LayoutWeeklyProgressMetricBinding weight = LayoutWeeklyProgressMetricBinding.bind(weightView);

      // Arguments are reordered here to match the constructor: weight, waist, satiety, energy,
      // digestion, sleep, libido, mood, then day1 to day7. Swapping two metrics of the same type
      // would compile but bind the wrong rows.
      return new ItemWeeklyProgressWeekContentBinding((LinearLayout) rootView, weight, waist, satiety, energy, digestion, sleep, libido, mood, day1, day2, day3, day4, day5, day6, day7);
    }
    // Only the ids looked up directly in this method can appear here. Failures inside nested binds
    // throw their own exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
