/*
 * Binds one row of a popup list: a LinearLayout root with a completion ImageView, a selection
 * marker view, a title and a subtitle. Unlike most bindings here, the constructor and root field
 * are private, so instances can only come from inflate or bind and always have all four children.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.elvorix.pro.R;

/**
 * One workout row of the switch-workout popup: completion tick, name, subtitle and selected marker.
 */
public final class ItemPopupTrainingPlanBinding implements ViewBinding {
  /**
   * Private, unlike the child view fields, so the root is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView completed;

  @NonNull
  public final View selected;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only place an instance is created, and every instance has passed all
   * four lookups.
   */
  private ItemPopupTrainingPlanBinding(@NonNull LinearLayout rootView, @NonNull ImageView completed, @NonNull View selected, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.completed = completed;
    this.selected = selected;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupTrainingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is neither attached nor given LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupTrainingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popup_training_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupTrainingPlanBinding bind(@NonNull View rootView) {
    // The lookups run in order and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.completed;
      ImageView completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.selected;
      View selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts to LinearLayout, which throws ClassCastException if the layout root is of another
      // type.
      return new ItemPopupTrainingPlanBinding((LinearLayout) rootView, completed, selected, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
