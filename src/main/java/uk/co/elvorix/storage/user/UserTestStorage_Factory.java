/*
 * Builds a UserTestStorage with no injected dependencies; each get creates a new instance and sets
 * its name before returning it.
 */
package uk.co.elvorix.storage.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserTestStorage_Factory implements Factory<UserTestStorage> {
  @Override
  public UserTestStorage get() {
    UserTestStorage instance = new UserTestStorage();
    instance.setName("");
    return instance;
  }

  public static final class InstanceHolder {
  }
}
