/*
 * Dagger factory that obtains the AppDatabase by calling the module's providesDatabase with a
 * Context taken from its provider on each get. The static create method builds the factory from a
 * module and a provider. The static providesDatabase lets a caller run the module call directly.
 */
package uk.co.elvorix.database;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvidesDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvidesDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final AppDatabase get() {
    return providesDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvidesDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvidesDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase providesDatabase(DatabaseModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // database is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.providesDatabase(context));
  }
}
