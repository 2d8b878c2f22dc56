/*
 * Supplies AppDataStoreStorage objects to a Dagger graph. create() stores providers for an
 * AppDataStore and a Gson. Each get() takes one value from each provider and passes both to
 * newInstance, which calls the constructor. Nothing is cached, so every get() builds a new object.
 */
package uk.co.elvorix.storage.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.google.gson.Gson;
import dagger.internal.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppDataStoreStorage_Factory implements Factory<AppDataStoreStorage> {
  private final Provider<AppDataStore> dataStoreProvider;

  private final Provider<Gson> gsonProvider;

  public AppDataStoreStorage_Factory(Provider<AppDataStore> dataStoreProvider,
      Provider<Gson> gsonProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final AppDataStoreStorage get() {
    // The data store provider is called before the Gson provider, and both values come fresh on
    // this call.
    return newInstance(dataStoreProvider.get(), gsonProvider.get());
  }

  public static AppDataStoreStorage_Factory create(Provider<AppDataStore> dataStoreProvider,
      Provider<Gson> gsonProvider) {
    return new AppDataStoreStorage_Factory(dataStoreProvider, gsonProvider);
  }

  public static AppDataStoreStorage newInstance(AppDataStore dataStore, Gson gson) {
    return new AppDataStoreStorage(dataStore, gson);
  }
}
