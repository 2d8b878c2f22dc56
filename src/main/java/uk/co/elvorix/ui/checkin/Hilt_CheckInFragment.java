/*
 * Base class for CheckInFragment that ties it to Hilt's fragment component. Attaching builds one
 * context wrapper and then injects the fragment's fields a single time, guarded by the injected
 * flag. getContext and the layout inflater hand out wrappers bound to the fragment. The component
 * manager is created lazily under a lock and shared by all callers.
 */
package uk.co.elvorix.ui.checkin;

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

public abstract class Hilt_CheckInFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  public boolean needsContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before inject runs, so if both onAttach overloads fire for one attach, the fields are
   * injected only once.
   */
  public boolean injected = false;

  public Hilt_CheckInFragment(
      Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> inflate) {
    super(inflate);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on the volatile field: the outer check skips the lock once a manager
    // exists, and the inner one stops two racing threads from each making one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public final void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Override
   * {@link Fragment#getContext()}
   */
  @Override
  public final Context getContext() {
    // An unattached fragment with needsContextFix false gets null. With needsContextFix true, the
    // cached wrapper is still returned after the fragment's own context is gone.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  /**
   * Override
   * {@link Fragment#onAttach(Activity)}
   */
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper wrapper = componentContext;
    // Any existing wrapper must belong to the activity now passed in; attaching the same fragment
    // to another activity fails here with the given message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((CheckInFragment_GeneratedInjector) this.generatedComponent()).inject((CheckInFragment) this);
    }
  }

  /**
   * Override
   * {@link Fragment#onAttach(Context)}
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((CheckInFragment_GeneratedInjector) this.generatedComponent()).inject((CheckInFragment) this);
    }
  }

  /**
   * Override
   * {@link Fragment#onGetLayoutInflater(Bundle)}
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper around the inflater's context, so views inflated through it can
    // reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
