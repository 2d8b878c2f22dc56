/*
 * Binds the weekly check-in summary card: six score rows that all use the same row binding type,
 * plus an editable title bar. Each row and the title bar is found as a child view by id and then
 * wrapped by its own binding's bind, which resolves that row's inner views. The work runs top to
 * bottom in a fixed order: digestion, energy, libido, mood, satiety, sleep, then title_bar. Any
 * missing view aborts with an exception, so a returned object always has every nested binding
 * filled. inflate only inflates the card layout and delegates to bind.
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
 * Summary of the weekly check-in scores.
 */
public final class ItemDashboardWeeklyCheckinBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * The six score fields share LayoutDashboardWeeklyCheckinItemBinding, so code that fills one row
   * can be reused for each by passing a different field.
   */
  @NonNull
  public final LayoutDashboardWeeklyCheckinItemBinding digestion;

  @NonNull
  public final LayoutDashboardWeeklyCheckinItemBinding energy;

  @NonNull
  public final LayoutDashboardWeeklyCheckinItemBinding libido;

  @NonNull
  public final LayoutDashboardWeeklyCheckinItemBinding mood;

  @NonNull
  public final LayoutDashboardWeeklyCheckinItemBinding satiety;

  @NonNull
  public final LayoutDashboardWeeklyCheckinItemBinding sleep;

  /**
   * A nested binding for the title area; reach its own views through this object, not through the
   * card.
   */
  @NonNull
  public final LayoutDashboardTitleEditBinding titleBar;

  /**
   * Takes already-built nested bindings and does no lookups of its own, so callers using it
   * directly must supply fully bound rows.
   */
  public ItemDashboardWeeklyCheckinBinding(@NonNull MaterialCardView rootView, @NonNull LayoutDashboardWeeklyCheckinItemBinding digestion, @NonNull LayoutDashboardWeeklyCheckinItemBinding energy, @NonNull LayoutDashboardWeeklyCheckinItemBinding libido, @NonNull LayoutDashboardWeeklyCheckinItemBinding mood, @NonNull LayoutDashboardWeeklyCheckinItemBinding satiety, @NonNull LayoutDashboardWeeklyCheckinItemBinding sleep, @NonNull LayoutDashboardTitleEditBinding titleBar) {
    this.rootView = rootView;
    this.digestion = digestion;
    this.energy = energy;
    this.libido = libido;
    this.mood = mood;
    this.satiety = satiety;
    this.sleep = sleep;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardWeeklyCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardWeeklyCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. Attachment happens only through
    // the addView call below.
    View root = inflater.inflate(R.layout.item_dashboard_weekly_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardWeeklyCheckinBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return and reaches the throw, with id holding
    // the id of the row that was missing.
    missingId: {
      id = R.id.digestion;
      View digestionView = ViewBindings.findChildViewById(rootView, id);
      if (digestionView == null) {
        break missingId;
      }
      // The nested bind runs right after each lookup. A row that exists but lacks its own children
      // therefore fails inside this call, before later rows are looked up.
      LayoutDashboardWeeklyCheckinItemBinding binding_digestion = LayoutDashboardWeeklyCheckinItemBinding.bind(digestionView);

      id = R.id.energy;
      View energyView = ViewBindings.findChildViewById(rootView, id);
      if (energyView == null) {
        break missingId;
      }
      LayoutDashboardWeeklyCheckinItemBinding binding_energy = LayoutDashboardWeeklyCheckinItemBinding.bind(energyView);

      id = R.id.libido;
      View libidoView = ViewBindings.findChildViewById(rootView, id);
      if (libidoView == null) {
        break missingId;
      }
      LayoutDashboardWeeklyCheckinItemBinding binding_libido = LayoutDashboardWeeklyCheckinItemBinding.bind(libidoView);

      id = R.id.mood;
      View moodView = ViewBindings.findChildViewById(rootView, id);
      if (moodView == null) {
        break missingId;
      }
      LayoutDashboardWeeklyCheckinItemBinding binding_mood = LayoutDashboardWeeklyCheckinItemBinding.bind(moodView);

      id = R.id.satiety;
      View satietyView = ViewBindings.findChildViewById(rootView, id);
      if (satietyView == null) {
        break missingId;
      }
      LayoutDashboardWeeklyCheckinItemBinding binding_satiety = LayoutDashboardWeeklyCheckinItemBinding.bind(satietyView);

      id = R.id.sleep;
      View sleepView = ViewBindings.findChildViewById(rootView, id);
      if (sleepView == null) {
        break missingId;
      }
      LayoutDashboardWeeklyCheckinItemBinding binding_sleep = LayoutDashboardWeeklyCheckinItemBinding.bind(sleepView);

      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title bar is resolved last, so a missing title bar is reported only after all six rows
      // have bound successfully.
      LayoutDashboardTitleEditBinding binding_titleBar = LayoutDashboardTitleEditBinding.bind(titleBarView);

      // The constructor's parameter order matches the lookup order here. Adding a row means
      // updating the field, this call and the constructor together.
      return new ItemDashboardWeeklyCheckinBinding((MaterialCardView) rootView, binding_digestion, binding_energy, binding_libido, binding_mood, binding_satiety, binding_sleep, binding_titleBar);
    }
    // Reached only through a break. The resource name of the last assigned id becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
