/*
 * Gives typed access to the settings sheet's required views: the log out, privacy policy and terms
 * buttons and the version text. inflate builds the layout and passes it to bind. bind finds each
 * child by id in order and fails on the first one absent, so callers never receive a binding with
 * a null field.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uk.co.elvorix.pro.R;

/**
 * View binding for fragment_settings_sheet: terms, privacy policy and log out buttons and the version label.
 */
public final class FragmentSettingsSheetBinding implements ViewBinding {
  /**
   * Also returned by getRoot; bind casts the incoming view to LinearLayout, so the layout's root
   * must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonLogout;

  @NonNull
  public final MaterialButton buttonPp;

  @NonNull
  public final MaterialButton buttonTos;

  @NonNull
  public final TextView versionInfo;

  public FragmentSettingsSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonLogout,
      @NonNull MaterialButton buttonPp,
      @NonNull MaterialButton buttonTos,
      @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.buttonLogout = buttonLogout;
    this.buttonPp = buttonPp;
    this.buttonTos = buttonTos;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout params from the file unapplied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the new root; when attachToParent is true it is
    // added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsSheetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, so the
    // throw below names the first missing view, checked in the order logout, pp, tos, version.
    missingId: {
      id = R.id.button_logout;
      MaterialButton buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.button_pp;
      MaterialButton buttonPp = ViewBindings.findChildViewById(rootView, id);
      if (buttonPp == null) {
        break missingId;
      }

      id = R.id.button_tos;
      MaterialButton buttonTos = ViewBindings.findChildViewById(rootView, id);
      if (buttonTos == null) {
        break missingId;
      }

      id = R.id.version_info;
      TextView versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      return new FragmentSettingsSheetBinding((LinearLayout) rootView, buttonLogout, buttonPp, buttonTos, versionInfo);
    }
    // Resolves that id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
