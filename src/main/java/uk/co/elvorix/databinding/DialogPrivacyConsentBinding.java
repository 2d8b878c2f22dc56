/*
 * Gives typed access to the views of dialog_privacy_consent, a LinearLayout root with three
 * required MaterialButtons. inflate creates the layout, attaches it only when asked and hands it
 * to bind. bind checks the buttons in the order agree, privacy policy, terms and throws on the
 * first one missing.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uk.co.elvorix.pro.R;

/**
 * View binding for this dialog: the agree button and the privacy policy and terms of use links.
 */
public final class DialogPrivacyConsentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton agreeButton;

  @NonNull
  public final MaterialButton privacyPolicyButton;

  @NonNull
  public final MaterialButton termsButton;

  public DialogPrivacyConsentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton agreeButton,
      @NonNull MaterialButton privacyPolicyButton,
      @NonNull MaterialButton termsButton) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.termsButton = termsButton;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers can use layout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyConsentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on failure it names the button that was not found.
    int id;
    missingId: {
      id = R.id.agree_button;
      MaterialButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.privacy_policy_button;
      MaterialButton privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.terms_button;
      MaterialButton termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast comes last, so a root of the
      // wrong type fails only after the buttons are found.
      return new DialogPrivacyConsentBinding((LinearLayout) rootView, agreeButton, privacyPolicyButton, termsButton);
    }
    // For example, a layout that lacks terms_button throws with that id's resource name added to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
