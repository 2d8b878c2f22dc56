package uk.co.elvorix;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * App has no members to set, so this does nothing.
 */
@DaggerGenerated
@QualifierMetadata
public final class App_MembersInjector implements MembersInjector<App> {
  @Override
  public void injectMembers(App instance) {
  }
}
