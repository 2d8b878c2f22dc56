package uk.co.elvorix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentWeeklyProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ItemWeeklyProgressWeekHeaderBinding weekHeader;

  /**
   * The header comes before the list here, unlike the field order. Callers must pass the arguments
   * in this order.
   */
  public FragmentWeeklyProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ItemWeeklyProgressWeekHeaderBinding weekHeader, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
    this.weekHeader = weekHeader;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
