/*
 * Ties ExerciseDetailFragment into Hilt. On attach it wraps the host context, creates the fragment
 * component manager once, and injects the fragment's members once. getContext and
 * onGetLayoutInflater both hand out wrappers made by FragmentComponentManager, so lookups and
 * inflated views see the component-aware context. The manager is created lazily with
 * double-checked locking on componentLock, and the injected flag stops a later onAttach from
 * injecting again.
 */
package uk.co.elvorix.ui.workout.exercise_detail;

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

import uk.co.elvorix.ui.BaseFragment;

public abstract class Hilt_ExerciseDetailFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixEnabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_ExerciseDetailFragment(
      Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> inflate) {
    super(inflate);
  }

  @Override
  public final Context getContext() {
    // When the base context is null and contextFixEnabled is false, null is returned as the base
    // fragment would. Otherwise the cached wrapper is returned, built on first use.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A fragment reattached to a different activity would keep a wrapper around the old one; this
    // check throws in that case instead.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // The flag is set before injecting, so only whichever onAttach overload runs first performs
    // injection.
    if (!injected) {
      injected = true;
      ((ExerciseDetailFragment_GeneratedInjector) generatedComponent()).inject((ExerciseDetailFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ExerciseDetailFragment_GeneratedInjector) generatedComponent()).inject((ExerciseDetailFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile read skips the lock once the manager is set. The second check inside the lock
    // stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a component-aware wrapper, so views it inflates get that context
    // rather than the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
