/*
 * Adds dependency injection to the programme fragment on top of AppFragment. Attaching wraps the
 * host context, lazily creates one component manager per fragment and injects the fragment into it
 * once. generatedComponent, both onAttach overloads and the view-model factory all go through that
 * single manager. getContext and the layout inflater hand out wrappers that tie the context to
 * this fragment, so views and view models reach the same component.
 */
package uk.co.elvorix.ui.programme;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_ProgrammeFragment<T extends ViewBinding> extends AppFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * The volatile write publishes the manager fully, so threads that skip the lock in
     * componentManager see a complete object.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Null until the first ensureContextWrapper call; after that it is reused by every getContext
     * call and by the activity check on a later attach.
     */
    public android.content.ContextWrapper contextWrapper;

    // Guards against injecting the fragment more than once
    public boolean injected = false;

    public boolean contextFixApplied;

    public Hilt_ProgrammeFragment(
            Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> inflate) {
        super(inflate);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on the first attach, when there is no wrapper yet, or when the same
        // activity comes back; any other activity fails it.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        // This guard is shared with onAttach(Context), so the injector runs once even when both
        // callbacks fire.
        if (!injected) {
            injected = true;
            ((ProgrammeFragment_GeneratedInjector) generatedComponent()).inject((ProgrammeFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ProgrammeFragment_GeneratedInjector) generatedComponent()).inject((ProgrammeFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper that knows this fragment, not just the activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked check comes first so later calls skip the monitor once the manager exists.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With a null base context and the flag true, execution falls through and
        // ensureContextWrapper builds or reuses the wrapper, so a wrapper built earlier is
        // returned even after detach.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is set only here, together with the wrapper, and is not recomputed while
            // that wrapper is kept.
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
