/*
 * Base for ActivitiesSheetFragment that joins the bottom sheet to Hilt. On attach it wraps the
 * host context, lazily builds a FragmentComponentManager and injects the sheet once through
 * ActivitiesSheetFragment_GeneratedInjector. That wrapper is returned by getContext and used for
 * layout inflation, and view-model creation goes through Hilt's fragment factory. contextWrapper,
 * componentManager and injected are shared by these methods and are each set once per instance.
 */
package uk.co.elvorix.ui.cohort.activities;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

import uk.co.elvorix.ui.BaseBottomSheetFragment;

public abstract class Hilt_ActivitiesSheetFragment<T extends ViewBinding> extends BaseBottomSheetFragment<T> implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Volatile so that the double-checked null test in componentManager sees a fully built manager
   * created on another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before inject runs, so the sheet is injected only once even if both onAttach overloads
   * fire during one attach.
   */
  public boolean injected = false;

  public Hilt_ActivitiesSheetFragment(
      Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> inflate) {
    // Passes the binding's inflate function unchanged to BaseBottomSheetFragment.
    super(inflate);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // True on the first attach, when no wrapper exists yet, or when the activity owns the existing
    // wrapper. Attaching to another activity fails the check.
    boolean attachedToSameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ActivitiesSheetFragment_GeneratedInjector) this.generatedComponent()).injectActivitiesSheetFragment((ActivitiesSheetFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ActivitiesSheetFragment_GeneratedInjector) this.generatedComponent()).injectActivitiesSheetFragment((ActivitiesSheetFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a component-aware wrapper so that views inflated by the sheet
    // receive its wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory in Hilt's fragment factory, so view models requested through
    // this sheet can be built by Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // After detach the base context is null, and this returns null instead of the stale wrapper,
    // unless the fix flag is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    // Runs only while no wrapper exists, so the wrapper and the fix flag are fixed at the first
    // attach.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
