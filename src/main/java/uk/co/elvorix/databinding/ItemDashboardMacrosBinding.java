/*
 * Keeps typed references to the four value text views of the daily macros card (calories, carbs,
 * fats and protein) so callers can fill them without repeated lookups. The inflate overloads
 * inflate the card layout and end in bind. A view already inflated from that layout can go
 * straight to bind. bind resolves every child by id and throws as soon as one is absent, so a
 * returned binding always holds all four views.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.elvorix.pro.R;

/**
 * Card of the daily macros.
 */
public final class ItemDashboardMacrosBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView caloriesValue;

  @NonNull
  public final TextView carbsValue;

  @NonNull
  public final TextView fatsValue;

  @NonNull
  public final TextView proteinValue;

  /**
   * Public, so a caller that already holds the five views can build a binding directly and skip
   * the lookups in bind.
   */
  public ItemDashboardMacrosBinding(@NonNull MaterialCardView rootView, @NonNull TextView caloriesValue, @NonNull TextView carbsValue, @NonNull TextView fatsValue, @NonNull TextView proteinValue) {
    this.rootView = rootView;
    this.caloriesValue = caloriesValue;
    this.carbsValue = carbsValue;
    this.fatsValue = fatsValue;
    this.proteinValue = proteinValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardMacrosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardMacrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets layout params from the parent
    // while the inflater does not attach it. The explicit addView below then attaches it at most
    // once.
    View root = inflater.inflate(R.layout.item_dashboard_macros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardMacrosBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the missing view. For
    // example, if carbs_value is absent, id stays R.id.carbs_value and the exception names it.
    missingId: {
      id = R.id.calories_value;
      TextView caloriesValue = ViewBindings.findChildViewById(rootView, id);
      if (caloriesValue == null) {
        break missingId;
      }

      id = R.id.carbs_value;
      TextView carbsValue = ViewBindings.findChildViewById(rootView, id);
      if (carbsValue == null) {
        break missingId;
      }

      id = R.id.fats_value;
      TextView fatsValue = ViewBindings.findChildViewById(rootView, id);
      if (fatsValue == null) {
        break missingId;
      }

      id = R.id.protein_value;
      TextView proteinValue = ViewBindings.findChildViewById(rootView, id);
      if (proteinValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ItemDashboardMacrosBinding((MaterialCardView) rootView, caloriesValue, carbsValue, fatsValue, proteinValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
