/*
 * Binds the four value labels of the commitments card to final fields, two for cardio and two for
 * steps. inflate inflates the card and calls bind. bind checks the labels in the order
 * cardio_frequency_value, cardio_lenght_value, steps_commitment_subtitle, steps_value, and throws
 * naming the first absent one. The root is cast to MaterialCardView, and getRoot returns it with
 * that type. The fields hold only the views; the code that uses the binding sets the values they
 * show.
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
 * Card of the cardio and steps commitments.
 */
public final class ItemDashboardCommitmentsBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView cardioFrequencyValue;

  /**
   * bind fills this field from R.id.cardio_lenght_value, so any change to that id in the layout
   * must be matched in the lookup below.
   */
  @NonNull
  public final TextView cardioLenghtValue;

  @NonNull
  public final TextView stepsCommitmentSubtitle;

  @NonNull
  public final TextView stepsValue;

  public ItemDashboardCommitmentsBinding(@NonNull MaterialCardView rootView, @NonNull TextView cardioFrequencyValue, @NonNull TextView cardioLenghtValue, @NonNull TextView stepsCommitmentSubtitle, @NonNull TextView stepsValue) {
    this.rootView = rootView;
    this.cardioFrequencyValue = cardioFrequencyValue;
    this.cardioLenghtValue = cardioLenghtValue;
    this.stepsCommitmentSubtitle = stepsCommitmentSubtitle;
    this.stepsValue = stepsValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardCommitmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardCommitmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. If attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.item_dashboard_commitments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardCommitmentsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view. If cardio_lenght_value is absent, id holds
    // R.id.cardio_lenght_value, the steps labels are never searched, and the exception names that
    // id.
    missingId: {
      id = R.id.cardio_frequency_value;
      TextView cardioFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (cardioFrequencyValue == null) {
        break missingId;
      }

      id = R.id.cardio_lenght_value;
      TextView cardioLenghtValue = ViewBindings.findChildViewById(rootView, id);
      if (cardioLenghtValue == null) {
        break missingId;
      }

      id = R.id.steps_commitment_subtitle;
      TextView stepsCommitmentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (stepsCommitmentSubtitle == null) {
        break missingId;
      }

      id = R.id.steps_value;
      TextView stepsValue = ViewBindings.findChildViewById(rootView, id);
      if (stepsValue == null) {
        break missingId;
      }

      // Built only after all four labels are found. The root cast throws ClassCastException for
      // any other root type.
      return new ItemDashboardCommitmentsBinding((MaterialCardView) rootView, cardioFrequencyValue, cardioLenghtValue, stepsCommitmentSubtitle, stepsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
