/*
 * Binds a card layout whose ConstraintLayout root contains an included row of photo cards. bind
 * finds the included row by id and hands it to ItemPhotosLinearBinding.bind, so one call checks
 * both layouts.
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

import uk.co.elvorix.pro.R;

/**
 * Progress photos card; the three photo cards live in the included row.
 */
public final class ItemDashboardPhotosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding, not a view. The card and photo views are reached through it, for example as
   * photosCardsLinear.frontCard.
   */
  @NonNull
  public final ItemPhotosLinearBinding photosCardsLinear;

  public ItemDashboardPhotosBinding(@NonNull ConstraintLayout rootView, @NonNull ItemPhotosLinearBinding photosCardsLinear) {
    this.rootView = rootView;
    this.photosCardsLinear = photosCardsLinear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Declared to return ConstraintLayout rather than View, so callers get the concrete root type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ItemDashboardPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardPhotosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photos_cards_linear;
      View photosCardsLinearView = ViewBindings.findChildViewById(rootView, id);
      if (photosCardsLinearView == null) {
        break missingId;
      }
      // Hands the inner lookups to ItemPhotosLinearBinding.bind, which casts the included view to
      // LinearLayout and throws with the same message form for any of its own missing ids.
      ItemPhotosLinearBinding binding_photosCardsLinear = ItemPhotosLinearBinding.bind(photosCardsLinearView);

      return new ItemDashboardPhotosBinding((ConstraintLayout) rootView, binding_photosCardsLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
