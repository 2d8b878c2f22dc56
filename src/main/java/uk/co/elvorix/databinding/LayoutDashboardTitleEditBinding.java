/*
 * Binds a dashboard title row made of a LinearLayout root, an edit button and a title. inflate
 * builds the layout and hands its root to bind, which fetches both children by ID and throws a
 * NullPointerException naming the first one missing.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uk.co.elvorix.pro.R;

public final class LayoutDashboardTitleEditBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton editButton;

  public final TextView title;

  public LayoutDashboardTitleEditBinding(LinearLayout rootView,
      MaterialButton editButton, TextView title) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutDashboardTitleEditBinding bind(View rootView) {
    int id;
    // Lookups run edit button first, then title, so when both are absent the error names the edit
    // button.
    missingId: {
      id = R.id.edit_button;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutDashboardTitleEditBinding((LinearLayout) rootView, editButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutDashboardTitleEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout's own root rather than
    // the parent, then adds it to the parent only if asked; bind needs that root, not the parent.
    View root = inflater.inflate(R.layout.layout_dashboard_title_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
