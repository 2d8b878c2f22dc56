/*
 * Gives the photo-picker bottom sheet its dependency injection. On attach it wraps the host
 * context, builds a per-fragment component manager on first use and hands the fragment to that
 * component's injector once. The single manager is created lazily under a lock and serves
 * generatedComponent, both onAttach overloads and the view-model factory lookup. The same context
 * wrapper backs getContext, and a cloned inflater also carries one, so code reached through either
 * can find the fragment's component. Both onAttach overloads call super before
 * ensureContextWrapper, so the wrapper is built from a context that is already set.
 */
package uk.co.elvorix.ui.photo_picker;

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

public abstract class Hilt_PhotoPickerSheetFragment<T extends ViewBinding> extends BaseBottomSheetFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in componentManager sees a manager published by another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Lock object used by componentManager for its second null check.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Built once by ensureContextWrapper from the base context and this fragment; it stays set,
     * and onAttach(Activity) compares against it on a later attach.
     */
    public ContextWrapper contextWrapper;

    // Guards against injecting the fragment more than once
    public boolean injected = false;

    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled, read when the
     * wrapper is first built; when true, getContext still returns the wrapper even with no base
     * context.
     */
    public boolean contextFixApplied;

    /**
     * inflate builds the view binding from inflater, parent and attach flag; it is passed straight
     * to the base sheet class.
     */
    public Hilt_PhotoPickerSheetFragment(
            Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> inflate) {
        super(inflate);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A later attach to a different activity fails here with this message, because the wrapper
        // and component built for the first activity would otherwise be reused.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        // Both overloads can run for one attach, so the flag limits the injector call to a single
        // run; the cast assumes this object is a PhotoPickerSheetFragment.
        if (!injected) {
            injected = true;
            ((PhotoPickerSheetFragment_GeneratedInjector) generatedComponent()).inject((PhotoPickerSheetFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((PhotoPickerSheetFragment_GeneratedInjector) generatedComponent()).inject((PhotoPickerSheetFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater is a clone wrapping this fragment, so views inflated for the sheet
        // can reach the fragment's component; the base inflater is not changed.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Double-checked locking: only the first caller that still finds null builds the
            // manager, and every later caller gets that same instance.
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
        // View models known to Hilt are created through the fragment's component; the base factory
        // is passed in as the fallback for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Example: before attach the base context is null; with the flag false this returns null
        // instead of building a wrapper around a null context.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // The flag is read in the same step, so it reflects the context the wrapper was built
            // from.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
