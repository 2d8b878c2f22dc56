/*
 * Binds a card layout that holds two MaterialButtons, a remove ImageView, a title and a subtitle.
 * bind is the only factory here, so the caller must inflate the view first; bind then looks up
 * each child by id and throws on the first one that is absent. Each button is exposed under two
 * field names that refer to the same object.
 */
package uk.co.elvorix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import uk.co.elvorix.pro.R;

public final class ItemDailyCheckinBoolInputBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final MaterialButton buttonNegative;

  @NonNull
  public final MaterialButton buttonPositive;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The same object as buttonNegative. Both are set from one argument in the constructor, so the
   * two names can never point at different buttons.
   */
  @NonNull
  public final MaterialButton negativeButton;

  /**
   * The same object as buttonPositive, assigned from the same constructor argument.
   */
  @NonNull
  public final MaterialButton positiveButton;

  /**
   * Takes only six views. negativeButton and positiveButton are filled from buttonNegative and
   * buttonPositive instead of being passed in.
   */
  public ItemDailyCheckinBoolInputBinding(@NonNull MaterialCardView root,
      @NonNull MaterialButton buttonNegative, @NonNull MaterialButton buttonPositive,
      @NonNull ImageView removeButton, @NonNull TextView subtitle, @NonNull TextView title) {
    this.root = root;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.removeButton = removeButton;
    this.subtitle = subtitle;
    this.title = title;
    this.negativeButton = buttonNegative;
    this.positiveButton = buttonPositive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemDailyCheckinBoolInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // button_bar and container must both be present for bind to succeed, but the binding stores
      // neither of them.
      id = R.id.button_bar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.button_negative;
      MaterialButton buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.button_positive;
      MaterialButton buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.remove_button;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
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

      // Casts the root to MaterialCardView, which throws ClassCastException if the layout root is
      // of another type.
      return new ItemDailyCheckinBoolInputBinding((MaterialCardView) rootView, buttonNegative,
          buttonPositive, removeButton, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
