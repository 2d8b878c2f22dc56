package uk.co.elvorix.storage.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger-generated Factory for AppDataStore; get() is declared to return that type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppDataStore_Factory implements Factory<AppDataStore> {
  @Override
  public final AppDataStore get() {
    throw null;
  }
}
