/*
 * Dagger factory for AppDataStore. create() keeps a Context provider, and each get() reads a
 * Context from it and passes it to newInstance, which constructs a new AppDataStore. Nothing is
 * cached, so separate get() calls give separate instances.
 */
package uk.co.elvorix.storage.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import android.content.Context;
import dagger.internal.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppDataStore_Factory implements Factory<AppDataStore> {
  private final Provider<Context> contextProvider;

  public AppDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final AppDataStore get() {
    return newInstance(contextProvider.get());
  }

  public static AppDataStore_Factory create(Provider<Context> contextProvider) {
    return new AppDataStore_Factory(contextProvider);
  }

  public static AppDataStore newInstance(Context context) {
    return new AppDataStore(context);
  }
}
