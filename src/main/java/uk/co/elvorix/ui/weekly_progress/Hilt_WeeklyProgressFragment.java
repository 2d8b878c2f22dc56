/*
 * Hilt glue for WeeklyProgressFragment. The first attach wraps the host context for this fragment,
 * the component manager is created on demand, and the fragment is injected through
 * WeeklyProgressFragment_GeneratedInjector. Context, layout inflater and default ViewModel factory
 * are then routed through the fragment's component. The wrapper, the manager and the injected flag
 * live for the whole instance and are never cleared, so the instance may only ever attach to one
 * activity.
 */
package uk.co.elvorix.ui.weekly_progress;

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

/**
 * Hilt base for WeeklyProgressFragment; injects once on attach and routes context, inflater and
 * ViewModel factory through Hilt.
 */
public abstract class Hilt_WeeklyProgressFragment<T extends ViewBinding> extends BaseFragment<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Returned by getContext; created at the first initContext and kept through detach and reattach.
   */
  public ContextWrapper fragmentContextWrapper;

  /**
   * Set from FragmentGetContextFix; when true, getContext keeps returning the wrapper after
   * detach.
   */
  public boolean contextFixApplied;

  /**
   * volatile for the double-checked creation in generatedComponent.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock for the inner null check in componentManager().
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set ahead of the inject call, so a second onAttach or a later reattach skips injection.
   */
  public boolean injected = false;

  public Hilt_WeeklyProgressFragment(
      Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> inflate) {
    super(inflate);
  }

  /**
   * Returns at once when the wrapper is already built; the flag is read alongside it, so neither
   * changes afterwards.
   */
  public final void initContext() {
    if (fragmentContextWrapper == null) {
      fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = fragmentContextWrapper;
    // Fails when reattached to a different activity, because the kept wrapper still points at the
    // old one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // After the check, the kept wrapper is known to point at this activity, so it is reused as it
    // is.
    initContext();
    // The cast to WeeklyProgressFragment throws if any other class extends this base.
    if (!injected) {
      injected = true;
      ((WeeklyProgressFragment_GeneratedInjector) generatedComponent()).inject((WeeklyProgressFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    // Both onAttach overloads may run in one attach; the flag keeps injection to one call.
    if (!injected) {
      injected = true;
      ((WeeklyProgressFragment_GeneratedInjector) generatedComponent()).inject((WeeklyProgressFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Views inflated here get a context that resolves to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer check avoids locking after creation; the inner one makes sure that a race still
    // creates only one manager.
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
    // Hilt builds @HiltViewModel classes itself and hands any other class to the inherited
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // After detach this is null unless the flag above was set.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    // Covers getContext being called before onAttach has run initContext.
    initContext();
    return fragmentContextWrapper;
  }
}
