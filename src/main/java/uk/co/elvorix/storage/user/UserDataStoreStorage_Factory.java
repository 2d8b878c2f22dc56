package uk.co.elvorix.storage.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserDataStoreStorage_Factory implements Factory<UserDataStoreStorage> {
  @Override
  public UserDataStoreStorage get() {
    // always throws a NullPointerException
    throw null;
  }
}
