package uk.co.elvorix.storage.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserDataStore_Factory implements Factory<UserDataStore> {
  @Override
  public UserDataStore get() {
    // always throws a NullPointerException
    throw null;
  }
}
