package uk.co.elvorix.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for this empty item, with no view fields.
 */
public final class ItemCohortEmptyBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
