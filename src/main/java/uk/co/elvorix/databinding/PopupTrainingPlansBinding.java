/*
 * Holds a LinearLayout root and its title text. It has no bind of its own;
 * TrainingLogPopupLayoutBinding.bind builds it from the included popup content view.
 */
package uk.co.elvorix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class PopupTrainingPlansBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView title;

  public PopupTrainingPlansBinding(LinearLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }
}
