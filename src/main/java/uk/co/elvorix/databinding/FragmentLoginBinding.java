/*
 * Holds the views of the login screen layout so callers can reach each one by field. inflate
 * creates the tree from R.layout.fragment_login and hands the root to bind. bind looks up all
 * thirteen children by id and stops at the first one that is absent. The cast in bind requires the
 * root to be a FrameLayout. All fields are final and public, each set once in the constructor.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import uk.co.elvorix.pro.R;

/**
 * View binding for fragment_login: the login form, its header and the loading overlay.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Public, and also returned by getRoot; both give the same FrameLayout, which is never null for
   * a binding made by bind.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final MaterialButton enrollButton;

  @NonNull
  public final MaterialButton forgotPasswordButton;

  @NonNull
  public final ImageView headerImage;

  /**
   * Typed as a plain View, so bind accepts a view of any type with this id.
   */
  @NonNull
  public final View keyboardHelper;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final FrameLayout progressOverlay;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView versionInfo;

  public FragmentLoginBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputLayout emailInputLayout,
      @NonNull MaterialButton enrollButton,
      @NonNull MaterialButton forgotPasswordButton,
      @NonNull ImageView headerImage,
      @NonNull View keyboardHelper,
      @NonNull MaterialButton loginButton,
      @NonNull ImageView logo,
      @NonNull TextInputLayout passwordInputLayout,
      @NonNull FrameLayout progressOverlay,
      @NonNull NestedScrollView scroll,
      @NonNull LinearLayout scrollContainer,
      @NonNull TextView title,
      @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.emailInputLayout = emailInputLayout;
    this.enrollButton = enrollButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.headerImage = headerImage;
    this.keyboardHelper = keyboardHelper;
    this.loginButton = loginButton;
    this.logo = logo;
    this.passwordInputLayout = passwordInputLayout;
    this.progressOverlay = progressOverlay;
    this.scroll = scroll;
    this.scrollContainer = scrollContainer;
    this.title = title;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form: with no parent, the root keeps no parent LayoutParams and stays detached.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater never attaches; the parent, if any, only shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // addView is called on parent, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id holding that view's id.
    // For example, if logo is absent, the six lookups after it never run and the message names
    // logo.
    missingId: {
      id = R.id.email_input_layout;
      // findChildViewById searches the root's children, so an id placed on the root FrameLayout
      // itself would not be found.
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.enroll_button;
      MaterialButton enrollButton = ViewBindings.findChildViewById(rootView, id);
      if (enrollButton == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      MaterialButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.keyboard_helper;
      View keyboardHelper = ViewBindings.findChildViewById(rootView, id);
      if (keyboardHelper == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.progress_overlay;
      FrameLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.version_info;
      TextView versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      // If the layout root is another type, this cast fails with a ClassCastException rather than
      // the missing-view error.
      return new FragmentLoginBinding((FrameLayout) rootView, emailInputLayout, enrollButton, forgotPasswordButton, headerImage, keyboardHelper, loginButton, logo, passwordInputLayout, progressOverlay, scroll, scrollContainer, title, versionInfo);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
