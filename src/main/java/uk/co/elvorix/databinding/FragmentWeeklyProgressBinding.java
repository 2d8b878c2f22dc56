/*
 * Binds fragment_weekly_progress: a FrameLayout root, a nested header bound through
 * ItemWeeklyProgressWeekHeaderBinding, and a RecyclerView. bind looks up the header, binds it,
 * then looks up the recycler, and throws with the missing id's name if either is absent. The
 * constructor stores each child under two field names, so list and recycler are the same view, and
 * weekHeader and header are the same binding.
 */
package uk.co.elvorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.elvorix.pro.R;

public final class FragmentWeeklyProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ItemWeeklyProgressWeekHeaderBinding weekHeader;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ItemWeeklyProgressWeekHeaderBinding header;

  /**
   * The header binding comes before the list, the reverse of the field order; each argument is
   * copied into both of its fields.
   */
  public FragmentWeeklyProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ItemWeeklyProgressWeekHeaderBinding weekHeader, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
    this.weekHeader = weekHeader;
    this.recycler = list;
    this.header = weekHeader;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeeklyProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeeklyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weekly_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeeklyProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is bound before the recycler is looked up, so an exception from the nested bind
      // surfaces first even when recycler is also missing.
      ItemWeeklyProgressWeekHeaderBinding binding_header = ItemWeeklyProgressWeekHeaderBinding.bind(header);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new FragmentWeeklyProgressBinding((FrameLayout) rootView, binding_header, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
