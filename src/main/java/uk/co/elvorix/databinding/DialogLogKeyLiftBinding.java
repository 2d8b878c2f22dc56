/*
 * Implements ViewBinding with no view fields; its getRoot returns null on every call.
 */
package uk.co.elvorix.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogLogKeyLiftBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
