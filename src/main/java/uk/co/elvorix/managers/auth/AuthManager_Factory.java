package uk.co.elvorix.managers.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory whose get() supplies AuthManager wherever it is injected.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthManager_Factory implements Factory<AuthManager> {
  @Override
  public final AuthManager get() {
    throw null;
  }
}
