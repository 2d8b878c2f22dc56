/*
 * Supplies UserDataStoreStorage instances to the Dagger graph from two providers, one for
 * UserDataStore and one for Gson. create wraps the providers in a factory. get pulls a fresh value
 * from each provider on every call and hands both to newInstance, which calls the constructor
 * directly, so each get yields a new storage object.
 */
package uk.co.elvorix.storage.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.google.gson.Gson;
import dagger.internal.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserDataStoreStorage_Factory implements Factory<UserDataStoreStorage> {
  private final Provider<UserDataStore> dataStoreProvider;

  private final Provider<Gson> gsonProvider;

  public UserDataStoreStorage_Factory(Provider<UserDataStore> dataStoreProvider,
      Provider<Gson> gsonProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserDataStoreStorage get() {
    return newInstance(dataStoreProvider.get(), gsonProvider.get());
  }

  public static UserDataStoreStorage_Factory create(Provider<UserDataStore> dataStoreProvider,
      Provider<Gson> gsonProvider) {
    return new UserDataStoreStorage_Factory(dataStoreProvider, gsonProvider);
  }

  public static UserDataStoreStorage newInstance(UserDataStore dataStore, Gson gson) {
    return new UserDataStoreStorage(dataStore, gson);
  }
}
