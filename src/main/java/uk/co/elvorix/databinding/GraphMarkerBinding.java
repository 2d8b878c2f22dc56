package uk.co.elvorix.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for this marker layout, with no view fields.
 */
public final class GraphMarkerBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
