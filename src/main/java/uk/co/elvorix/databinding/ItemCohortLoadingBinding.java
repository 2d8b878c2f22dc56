package uk.co.elvorix.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for this loading item, with no view fields.
 */
public final class ItemCohortLoadingBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
