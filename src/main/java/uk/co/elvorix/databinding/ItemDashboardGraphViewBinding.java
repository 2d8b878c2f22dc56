/*
 * Binds one dashboard graph page to final fields: its title, today value, last week average,
 * change percent with its indicator, a log button, and a LineChart from the MPAndroidChart
 * library. inflate inflates the page and calls bind. bind finds the seven views in the order
 * delta_indicator, delta_percent, graph, last_week_average, log_today_button, title, today_value.
 * It throws naming the first absent one and casts the root to MaterialCardView. The binding only
 * holds the views; its users set the chart data, the text and the click handling.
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

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import uk.co.elvorix.pro.R;

/**
 * One graph page: title, averages, change against last week and the line chart.
 */
public final class ItemDashboardGraphViewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * A plain View, so only View members are reachable through it without a cast.
   */
  @NonNull
  public final View deltaIndicator;

  @NonNull
  public final TextView deltaPercent;

  /**
   * If the view with id graph is of another class, the typed assignment in bind throws
   * ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final LineChart graph;

  @NonNull
  public final TextView lastWeekAverage;

  @NonNull
  public final MaterialButton logTodayButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView todayValue;

  public ItemDashboardGraphViewBinding(@NonNull MaterialCardView rootView, @NonNull View deltaIndicator, @NonNull TextView deltaPercent, @NonNull LineChart graph, @NonNull TextView lastWeekAverage, @NonNull MaterialButton logTodayButton, @NonNull TextView title, @NonNull TextView todayValue) {
    this.rootView = rootView;
    this.deltaIndicator = deltaIndicator;
    this.deltaPercent = deltaPercent;
    this.graph = graph;
    this.lastWeekAverage = lastWeekAverage;
    this.logTodayButton = logTodayButton;
    this.title = title;
    this.todayValue = todayValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardGraphViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardGraphViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_dashboard_graph_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardGraphViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the break taken at the first null leaves the failing id
    // for the message. For example, if graph is absent, the message names id/graph and the last
    // four views are not searched.
    missingId: {
      id = R.id.delta_indicator;
      View deltaIndicator = ViewBindings.findChildViewById(rootView, id);
      if (deltaIndicator == null) {
        break missingId;
      }

      id = R.id.delta_percent;
      TextView deltaPercent = ViewBindings.findChildViewById(rootView, id);
      if (deltaPercent == null) {
        break missingId;
      }

      id = R.id.graph;
      LineChart graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      id = R.id.last_week_average;
      TextView lastWeekAverage = ViewBindings.findChildViewById(rootView, id);
      if (lastWeekAverage == null) {
        break missingId;
      }

      id = R.id.log_today_button;
      MaterialButton logTodayButton = ViewBindings.findChildViewById(rootView, id);
      if (logTodayButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.today_value;
      TextView todayValue = ViewBindings.findChildViewById(rootView, id);
      if (todayValue == null) {
        break missingId;
      }

      // Runs only after all seven views are found. A root other than MaterialCardView throws
      // ClassCastException.
      return new ItemDashboardGraphViewBinding((MaterialCardView) rootView, deltaIndicator, deltaPercent, graph, lastWeekAverage, logTodayButton, title, todayValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
