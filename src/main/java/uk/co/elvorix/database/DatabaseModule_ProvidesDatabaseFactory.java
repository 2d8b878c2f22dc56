package uk.co.elvorix.database;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvidesDatabaseFactory implements Factory<AppDatabase> {
  @Override
  public final AppDatabase get() {
    throw null;
  }
}
