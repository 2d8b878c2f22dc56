/*
 * Binding with no views or bind method; getRoot always returns null.
 */
package uk.co.elvorix.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewGenericLoadingItemBinding implements ViewBinding {
  // This binding holds no views.
  @Override
  public final View getRoot() {
    return null;
  }
}
