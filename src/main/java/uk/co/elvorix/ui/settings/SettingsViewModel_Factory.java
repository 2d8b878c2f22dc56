/*
 * Builds SettingsViewModel instances: get takes an AuthManager from the provider each time and
 * passes it to newInstance, which calls the constructor.
 */
package uk.co.elvorix.ui.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;
import uk.co.elvorix.managers.auth.AuthManager;

/**
 * Dagger Factory type for SettingsViewModel; its one dependency is the auth manager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AuthManager> authManagerProvider;

  public SettingsViewModel_Factory(Provider<AuthManager> authManagerProvider) {
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public final SettingsViewModel get() {
    // Each call creates a new view model with whatever auth manager the provider returns.
    return newInstance(authManagerProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<AuthManager> authManagerProvider) {
    return new SettingsViewModel_Factory(authManagerProvider);
  }

  /**
   * Lets callers that already hold an auth manager build the view model without a provider.
   */
  public static SettingsViewModel newInstance(AuthManager authManager) {
    return new SettingsViewModel(authManager);
  }
}
