/*
 * Holds typed references to the weekly question layout: a title, five numbered TextViews, and
 * remove and skip MaterialButtons. inflate creates the layout and passes it to bind. bind checks
 * the eight ids in order, button_1 through button_5 first, and throws on the first one missing.
 * The five numbered views are TextView fields, so callers get only TextView methods on them, not
 * MaterialButton ones.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uk.co.elvorix.pro.R;

/**
 * Weekly check-in question page: a title and five rating buttons (1 to 5).
 */
public final class ItemCheckInWeeklyQuestionBinding implements ViewBinding {
  /**
   * Also returned by getRoot; bind casts the incoming view to ConstraintLayout, so any other root
   * type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView button3;

  @NonNull
  public final TextView button4;

  @NonNull
  public final TextView button5;

  @NonNull
  public final MaterialButton removeButton;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView title;

  /**
   * Public and unchecked; only bind makes sure the fields are non-null.
   */
  public ItemCheckInWeeklyQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button1, @NonNull TextView button2, @NonNull TextView button3, @NonNull TextView button4, @NonNull TextView button5, @NonNull MaterialButton removeButton, @NonNull MaterialButton skipButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.removeButton = removeButton;
    this.skipButton = skipButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckInWeeklyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout params from the file unapplied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckInWeeklyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the new root; attachToParent true adds it by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_check_in_weekly_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckInWeeklyQuestionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it at the failing id; with button_1 and
    // button_2 found but button_3 absent, the message names button_3.
    missingId: {
      id = R.id.button_1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_3;
      TextView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button_4;
      TextView button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button_5;
      TextView button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.remove_button;
      MaterialButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight views exist.
      return new ItemCheckInWeeklyQuestionBinding((ConstraintLayout) rootView, button1, button2, button3, button4, button5, removeButton, skipButton, title);
    }
    // Converts the failing id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
