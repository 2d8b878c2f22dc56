/*
 * Holds typed references to the training layout's views: the course info card with its title,
 * description, icon and button, the recycler list, and the sticky footer with the workout button.
 * The constructor and rootView are private, so an instance comes only from inflate, which creates
 * the layout and calls bind, or from bind on an existing tree. bind resolves every id and throws
 * on the first one missing, so a returned instance has all fields non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import uk.co.elvorix.pro.R;

/**
 * Training tab: the exercise list, the blank-slate card and the sticky start-workout footer.
 */
public final class FragmentTrainingBinding implements ViewBinding {
  /**
   * Private, unlike the view fields; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton courseInfoButton;

  @NonNull
  public final MaterialCardView courseInfoCard;

  @NonNull
  public final TextView courseInfoDesc;

  @NonNull
  public final TextView courseInfoTitle;

  @NonNull
  public final ImageView iconCourseInfo;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FrameLayout stickyFooter;

  @NonNull
  public final MaterialButton workoutButton;

  /**
   * Private, so instances come only from bind, which supplies all nine references after checking
   * that each is non-null.
   */
  private FragmentTrainingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton courseInfoButton, @NonNull MaterialCardView courseInfoCard, @NonNull TextView courseInfoDesc, @NonNull TextView courseInfoTitle, @NonNull ImageView iconCourseInfo, @NonNull RecyclerView recycler, @NonNull FrameLayout stickyFooter, @NonNull MaterialButton workoutButton) {
    this.rootView = rootView;
    this.courseInfoButton = courseInfoButton;
    this.courseInfoCard = courseInfoCard;
    this.courseInfoDesc = courseInfoDesc;
    this.courseInfoTitle = courseInfoTitle;
    this.iconCourseInfo = iconCourseInfo;
    this.recycler = recycler;
    this.stickyFooter = stickyFooter;
    this.workoutButton = workoutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout params from the file apply only once it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root and not parent; with attachToParent
    // true the root is added explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingBinding bind(@NonNull View rootView) {
    // The lookups run in order and the first missing view is named in the exception.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it holding the id that failed, for
      // example R.id.recycler when all five course info views were found.
      id = R.id.course_info_button;
      MaterialButton courseInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoButton == null) {
        break missingId;
      }

      id = R.id.course_info_card;
      MaterialCardView courseInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoCard == null) {
        break missingId;
      }

      id = R.id.course_info_desc;
      TextView courseInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoDesc == null) {
        break missingId;
      }

      id = R.id.course_info_title;
      TextView courseInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoTitle == null) {
        break missingId;
      }

      id = R.id.icon_course_info;
      ImageView iconCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconCourseInfo == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sticky_footer;
      FrameLayout stickyFooter = ViewBindings.findChildViewById(rootView, id);
      if (stickyFooter == null) {
        break missingId;
      }

      id = R.id.workout_button;
      MaterialButton workoutButton = ViewBindings.findChildViewById(rootView, id);
      if (workoutButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTrainingBinding((ConstraintLayout) rootView, courseInfoButton, courseInfoCard, courseInfoDesc, courseInfoTitle, iconCourseInfo, recycler, stickyFooter, workoutButton);
    }
    // Turns the numeric id into its resource name so the NullPointerException message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
