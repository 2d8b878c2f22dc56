/*
 * View binding for coaching_calls_player_popup_window: a MaterialCardView root that holds three
 * required TextViews. inflate creates the layout detached and passes it to bind, which looks up
 * each child by id in turn and fails on the first one missing. The binding only holds these views
 * for the caller and adds no behaviour of its own.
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

public final class CoachingCallsPlayerPopupWindowBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView newEpisode;

  @NonNull
  public final TextView saveToFiles;

  public CoachingCallsPlayerPopupWindowBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView download, @NonNull TextView newEpisode, @NonNull TextView saveToFiles) {
    this.rootView = rootView;
    this.download = download;
    this.newEpisode = newEpisode;
    this.saveToFiles = saveToFiles;
  }

  @NonNull
  public static CoachingCallsPlayerPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachingCallsPlayerPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coaching_calls_player_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachingCallsPlayerPopupWindowBinding bind(@NonNull View rootView) {
    // id always holds the id searched for last, so when a lookup fails and control leaves the
    // labelled block, the message after it names exactly that view.
    int id;
    // Each break skips the constructor and falls through to the throw; reaching the return means
    // all three views were found.
    missingId: {
      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.new_episode;
      TextView newEpisode = ViewBindings.findChildViewById(rootView, id);
      if (newEpisode == null) {
        break missingId;
      }

      // The root is cast between two lookups, so a root that is not a MaterialCardView throws
      // ClassCastException before save_to_files is checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.save_to_files;
      TextView saveToFiles = ViewBindings.findChildViewById(rootView, id);
      if (saveToFiles == null) {
        break missingId;
      }

      return new CoachingCallsPlayerPopupWindowBinding(cardView, download,
          newEpisode, saveToFiles);
    }
    // For example, if new_episode is absent, id is R.id.new_episode, and getResourceName turns it
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
