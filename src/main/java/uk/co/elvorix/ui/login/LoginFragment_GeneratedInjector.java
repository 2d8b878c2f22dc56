/*
 * Interface the fragment component implements, so that Hilt_LoginFragment can inject LoginFragment
 * through it.
 */
package uk.co.elvorix.ui.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on FragmentComponent; onAttach casts the component to this type for injection.
 */
@OriginatingElement(
    topLevelClass = LoginFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginFragment_GeneratedInjector {
  /**
   * Called at most once per fragment instance, guarded by the injected flag.
   */
  void inject(LoginFragment loginFragment);
}
