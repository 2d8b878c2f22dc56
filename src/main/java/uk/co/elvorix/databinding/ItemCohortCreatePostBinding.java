/*
 * Binds the three views of the feed header to final fields: a tab list, the create-post button and
 * an upload icon. inflate builds the layout and hands it to bind. bind looks up tabs,
 * button_create_post and upload_icon in that order and throws on the first absent one, naming its
 * id. The root must be a LinearLayout, because bind casts it to that type.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uk.co.elvorix.pro.R;

/**
 * The feed header: the cohort and group tabs, and the create-post and upload buttons.
 */
public final class ItemCohortCreatePostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView tabs;

  @NonNull
  public final MaterialButton buttonCreatePost;

  @NonNull
  public final ImageView uploadIcon;

  public ItemCohortCreatePostBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView tabs,
      @NonNull MaterialButton buttonCreatePost,
      @NonNull ImageView uploadIcon) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.buttonCreatePost = buttonCreatePost;
    this.uploadIcon = uploadIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCohortCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCohortCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. When attachToParent is
    // true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_cohort_create_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCohortCreatePostBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view's resource id. For example, if the tab
    // list is absent the message ends in id/tabs and the button is never looked up.
    missingId: {
      id = R.id.tabs;
      RecyclerView tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.button_create_post;
      MaterialButton buttonCreatePost = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreatePost == null) {
        break missingId;
      }

      id = R.id.upload_icon;
      ImageView uploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout,
      // such as a parent that only contains the header.
      return new ItemCohortCreatePostBinding((LinearLayout) rootView, tabs, buttonCreatePost, uploadIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
