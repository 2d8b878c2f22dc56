package uk.co.elvorix.storage.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger-generated Factory for AppDataStoreStorage; get() is declared to return that type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppDataStoreStorage_Factory implements Factory<AppDataStoreStorage> {
  @Override
  public final AppDataStoreStorage get() {
    throw null;
  }
}
