/*
 * Binds the training-log popup card, a MaterialCardView that contains an included plans-popup
 * layout. inflate creates the layout and calls bind. bind first finds the include's root by
 * plans_popup_content, then finds the title inside that subtree, and wraps the two in a nested
 * PopupTrainingPlansBinding. If either view is missing, binding stops with a NullPointerException
 * naming it.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.elvorix.pro.R;

public final class TrainingLogPopupLayoutBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final PopupTrainingPlansBinding plansPopup;

  public TrainingLogPopupLayoutBinding(MaterialCardView rootView,
      PopupTrainingPlansBinding plansPopup) {
    this.rootView = rootView;
    this.plansPopup = plansPopup;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static TrainingLogPopupLayoutBinding bind(View rootView) {
    // The cast runs before any lookup, so a wrong root type fails with a ClassCastException ahead
    // of the ID checks.
    MaterialCardView popupLayout = (MaterialCardView) rootView;

    View plansPopupContent = ViewBindings.findChildViewById(rootView, R.id.plans_popup_content);
    if (plansPopupContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.plans_popup_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The included popup layout is bound in place.
    TextView title = ViewBindings.findChildViewById(plansPopupContent, R.id.title);
    // title is searched only under plansPopupContent, so a title elsewhere in the card does not
    // satisfy this check.
    if (title == null) {
      String missingId = plansPopupContent.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    PopupTrainingPlansBinding plansPopup =
        new PopupTrainingPlansBinding((LinearLayout) plansPopupContent, title);

    return new TrainingLogPopupLayoutBinding(popupLayout, plansPopup);
  }

  public static TrainingLogPopupLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TrainingLogPopupLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and adds the view by hand, so root is the layout's own card, which bind
    // then casts.
    View root = inflater.inflate(R.layout.training_log_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
