/*
 * Holds direct references to every view in the exercise detail layout, so the screen's code can
 * reach each one by field instead of looking it up again. inflate builds the view tree from
 * R.layout.fragment_exercise_detail and hands the root to bind. bind is also the entry point when
 * the tree already exists: it finds each child by id, wraps the two included sub-layouts in their
 * own bindings and passes everything to the private constructor. Every field is final and set
 * once, so a binding never changes after it is built.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import uk.co.elvorix.pro.R;

/**
 * Exercise page: photo or video, steps, sets x reps x rest, logged sets and notes. container is the root; notesEdit and rvSteps are the same views as notesInput and instructionsRecycler.
 */
public final class FragmentExerciseDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which the ViewBinding interface declares.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton btnPlayPause;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final RecyclerView instructionsRecycler;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextInputEditText notesInput;

  @NonNull
  public final View offsetView;

  @NonNull
  public final CircularProgressIndicator pb;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final View progressView;

  @NonNull
  public final RecyclerView recordedSetsRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Nested binding for the included status bar layout, built by that class's own bind from the
   * include's root view, so its children are reached through this field.
   */
  @NonNull
  public final LayoutExerciseDetailStatusBarBinding statusBar;

  /**
   * Nested binding for the included tracked-sets heading, created the same way as statusBar from
   * the view found under R.id.tracked_heading.
   */
  @NonNull
  public final ItemExerciseSetRecordHeaderBinding trackedHeading;

  @NonNull
  public final TextView tvReps;

  @NonNull
  public final TextView tvRestTime;

  @NonNull
  public final TextView tvSets;

  @NonNull
  public final TextView tvTechnicalNotes;

  @NonNull
  public final TextView tvVideoLabel;

  @NonNull
  public final TextInputEditText notesEdit;

  @NonNull
  public final RecyclerView rvSteps;

  /**
   * Private, so bind is the only way to create an instance, and every reference passed in has
   * already passed its null check.
   */
  private FragmentExerciseDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout container, @NonNull MaterialButton actionButton, @NonNull MaterialButton btnPlayPause, @NonNull FrameLayout footer, @NonNull FrameLayout imageContainer, @NonNull RecyclerView instructionsRecycler, @NonNull ImageView ivLock, @NonNull TextInputEditText notesInput, @NonNull View offsetView, @NonNull CircularProgressIndicator pb, @NonNull PlayerView playerView, @NonNull View progressView, @NonNull RecyclerView recordedSetsRecycler, @NonNull NestedScrollView scrollView, @NonNull LayoutExerciseDetailStatusBarBinding statusBar, @NonNull ItemExerciseSetRecordHeaderBinding trackedHeading, @NonNull TextView tvReps, @NonNull TextView tvRestTime, @NonNull TextView tvSets, @NonNull TextView tvTechnicalNotes, @NonNull TextView tvVideoLabel) {
    this.rootView = rootView;
    this.container = container;
    this.actionButton = actionButton;
    this.btnPlayPause = btnPlayPause;
    this.footer = footer;
    this.imageContainer = imageContainer;
    this.instructionsRecycler = instructionsRecycler;
    this.ivLock = ivLock;
    this.notesInput = notesInput;
    this.offsetView = offsetView;
    this.pb = pb;
    this.playerView = playerView;
    this.progressView = progressView;
    this.recordedSetsRecycler = recordedSetsRecycler;
    this.scrollView = scrollView;
    this.statusBar = statusBar;
    this.trackedHeading = trackedHeading;
    this.tvReps = tvReps;
    this.tvRestTime = tvRestTime;
    this.tvSets = tvSets;
    this.tvTechnicalNotes = tvTechnicalNotes;
    this.tvVideoLabel = tvVideoLabel;
    // The two aliases take views that were already found, so they need no extra lookup or id and
    // can never point to different widgets.
    this.notesEdit = notesInput;
    this.rvSteps = instructionsRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no LayoutParams from a container and is not attached; the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentExerciseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExerciseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the XML root's LayoutParams are generated for it; the inflater
    // is told never to attach, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_exercise_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the required-view checks, so inflate throws the same exception when the layout
    // lacks any of these views.
    return bind(root);
  }

  @NonNull
  public static FragmentExerciseDetailBinding bind(@NonNull View rootView) {
    // The lookups run in order and the first missing view is named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the missing view's
    // id, and the code after the block turns that id into a name. For example, if tv_sets is
    // absent, every lookup through tv_rest_time succeeds, id holds R.id.tv_sets, and the message
    // names that resource.
    missingId: {
      id = R.id.action_button;
      // findChildViewById searches the children of rootView, not rootView itself, which is why the
      // root is never looked up by id.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      MaterialButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.instructions_recycler;
      RecyclerView instructionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (instructionsRecycler == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.notes_input;
      TextInputEditText notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = R.id.offset_view;
      View offsetView = ViewBindings.findChildViewById(rootView, id);
      if (offsetView == null) {
        break missingId;
      }

      id = R.id.pb;
      CircularProgressIndicator pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recorded_sets_recycler;
      RecyclerView recordedSetsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recordedSetsRecycler == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }
      // The nested bind runs only after the include's root has been found, and its lookups are
      // confined to that subtree.
      LayoutExerciseDetailStatusBarBinding statusBar = LayoutExerciseDetailStatusBarBinding.bind(statusBarView);

      id = R.id.tracked_heading;
      View trackedHeadingView = ViewBindings.findChildViewById(rootView, id);
      if (trackedHeadingView == null) {
        break missingId;
      }
      ItemExerciseSetRecordHeaderBinding trackedHeading = ItemExerciseSetRecordHeaderBinding.bind(trackedHeadingView);

      id = R.id.tv_reps;
      TextView tvReps = ViewBindings.findChildViewById(rootView, id);
      if (tvReps == null) {
        break missingId;
      }

      id = R.id.tv_rest_time;
      TextView tvRestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRestTime == null) {
        break missingId;
      }

      id = R.id.tv_sets;
      TextView tvSets = ViewBindings.findChildViewById(rootView, id);
      if (tvSets == null) {
        break missingId;
      }

      id = R.id.tv_technical_notes;
      TextView tvTechnicalNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvTechnicalNotes == null) {
        break missingId;
      }

      id = R.id.tv_video_label;
      TextView tvVideoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLabel == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout twice, once for the private root and once for
      // container; a root of any other type ends in a ClassCastException here, not in the
      // missing-view exception.
      return new FragmentExerciseDetailBinding((CoordinatorLayout) rootView, (CoordinatorLayout) rootView, actionButton, btnPlayPause, footer, imageContainer, instructionsRecycler, ivLock, notesInput, offsetView, pb, playerView, progressView, recordedSetsRecycler, scrollView, statusBar, trackedHeading, tvReps, tvRestTime, tvSets, tvTechnicalNotes, tvVideoLabel);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
