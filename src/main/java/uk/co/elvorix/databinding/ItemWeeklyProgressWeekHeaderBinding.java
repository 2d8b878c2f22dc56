/*
 * Holds typed references to the five child views of a weekly-progress week header whose root is a
 * ConstraintLayout. The static bind looks up each child by resource ID in a fixed order. It
 * returns a binding only when all five are found and throws otherwise. No inflate method exists
 * here, so callers inflate the layout themselves and pass its root in.
 */
package uk.co.elvorix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.elvorix.pro.R;

public final class ItemWeeklyProgressWeekHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView adherence;

  public final View backgroundView;

  public final ImageView more;

  public final TextView weekDates;

  public final TextView weekNo;

  /**
   * Stores the views exactly as given; only bind guarantees that none of them is null.
   */
  public ItemWeeklyProgressWeekHeaderBinding(ConstraintLayout rootView,
      TextView adherence, View backgroundView, ImageView more,
      TextView weekDates, TextView weekNo) {
    this.rootView = rootView;
    this.adherence = adherence;
    this.backgroundView = backgroundView;
    this.more = more;
    this.weekDates = weekDates;
    this.weekNo = weekNo;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemWeeklyProgressWeekHeaderBinding bind(View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the first
    // missing view, which the code after the block turns into the exception message.
    missingId: {
      id = R.id.adherence;
      TextView adherence = ViewBindings.findChildViewById(rootView, id);
      if (adherence == null) {
        break missingId;
      }

      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.week_dates;
      TextView weekDates = ViewBindings.findChildViewById(rootView, id);
      if (weekDates == null) {
        break missingId;
      }

      id = R.id.week_no;
      TextView weekNo = ViewBindings.findChildViewById(rootView, id);
      if (weekNo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails here with a
      // ClassCastException after all lookups succeed.
      return new ItemWeeklyProgressWeekHeaderBinding((ConstraintLayout) rootView, adherence,
          backgroundView, more, weekDates, weekNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
