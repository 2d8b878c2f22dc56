/*
 * Binds a card layout made of a container, a TextInputLayout, a TextInputEditText, a title and a
 * subtitle. Only bind is provided, so the view must already be inflated. bind checks the ids in a
 * fixed order and throws a NullPointerException naming the first one that is missing.
 */
package uk.co.elvorix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.co.elvorix.pro.R;

public final class ItemDailyCheckinFloatInputBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Assigns each field from the argument of the same name, with no checks.
   */
  public ItemDailyCheckinFloatInputBinding(@NonNull MaterialCardView root,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout inputLayout,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.root = root;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemDailyCheckinFloatInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is checked first and must exist, but no field keeps it. If it is missing, it is
      // the id reported even when the other views are present.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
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

      // The root must be a MaterialCardView; any other type makes this cast throw
      // ClassCastException.
      return new ItemDailyCheckinFloatInputBinding((MaterialCardView) rootView, editText,
          inputLayout, subtitle, title);
    }
    // Runs only after a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
