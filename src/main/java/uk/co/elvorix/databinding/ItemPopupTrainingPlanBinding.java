package uk.co.elvorix.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemPopupTrainingPlanBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
