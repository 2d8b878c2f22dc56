/*
 * Connects the post detail fragment to Hilt's fragment component. The component manager is created
 * on first use, and its component injects the fragment on the first onAttach. The context wrapper
 * built there is what getContext returns and what sets contextFixApplied, while inflated views and
 * default view models are both routed through Hilt.
 */
package uk.co.elvorix.ui.cohort.post_detail;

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

public abstract class Hilt_PostDetailFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
  public Hilt_PostDetailFragment(
      Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> inflate) {
    super(inflate);
  }

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean contextFixApplied;

  /**
   * The null check makes this a one-time setup; both the wrapper and contextFixApplied come from
   * the host context present at the first call.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first check is lock-free via the volatile field; the second, under componentManagerLock,
    // keeps one manager even if two threads race here.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public ContextWrapper contextWrapper;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails with IllegalStateException if the stored wrapper belongs to a different activity; on
    // the first attach the wrapper is null, so the check passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // Set before inject; since both overloads can run during one attach, the flag stops a second
    // inject.
    if (!injected) {
      injected = true;
      ((PostDetailFragment_GeneratedInjector) generatedComponent()).inject((PostDetailFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((PostDetailFragment_GeneratedInjector) generatedComponent()).inject((PostDetailFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt gets the base class's default factory as a fallback and returns the factory that view
    // model lookups use when none is named.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
}
