/*
 * Binds the graphs pager block to final fields: a ViewPager2, its CircleIndicator, and the
 * contract and expand scale icons. inflate inflates the block and calls bind. bind finds the views
 * in the order circle_indicator, graph_scale_contract, graph_scale_expand, pager, and throws
 * naming the first absent one. The root is cast to LinearLayout, and getRoot returns it with that
 * type. The code that uses this binding sets the pages, links the indicator to the pager and wires
 * the icons' actions.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import uk.co.elvorix.pro.R;
import uk.co.elvorix.ui.components.CircleIndicator;

/**
 * Pager of graph pages with its page dots and the scale buttons.
 */
public final class ItemDashboardGraphsPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The app's own indicator class from uk.co.elvorix.ui.components. If the view with this id is of
   * any other class, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final ImageView graphScaleContract;

  @NonNull
  public final ImageView graphScaleExpand;

  @NonNull
  public final ViewPager2 pager;

  public ItemDashboardGraphsPagerBinding(@NonNull LinearLayout rootView, @NonNull CircleIndicator circleIndicator, @NonNull ImageView graphScaleContract, @NonNull ImageView graphScaleExpand, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.graphScaleContract = graphScaleContract;
    this.graphScaleExpand = graphScaleExpand;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardGraphsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardGraphsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_dashboard_graphs_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardGraphsPagerBinding bind(@NonNull View rootView) {
    int id;
    // The break at the first null skips the remaining lookups. For example, if pager is absent,
    // the three earlier views are found first and the message names id/pager.
    missingId: {
      id = R.id.circle_indicator;
      CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.graph_scale_contract;
      ImageView graphScaleContract = ViewBindings.findChildViewById(rootView, id);
      if (graphScaleContract == null) {
        break missingId;
      }

      id = R.id.graph_scale_expand;
      ImageView graphScaleExpand = ViewBindings.findChildViewById(rootView, id);
      if (graphScaleExpand == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout, and any other root type throws ClassCastException.
      return new ItemDashboardGraphsPagerBinding((LinearLayout) rootView, circleIndicator, graphScaleContract, graphScaleExpand, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
