/*
 * Supplies UserDataStore instances to the Dagger graph from three providers: an Android Context,
 * SecurityUtils and Gson. get asks each provider once per call, in the order context, utils, gson,
 * and passes the results to newInstance. newInstance builds a new UserDataStore with the same
 * argument order, so any change to that constructor's parameters must be mirrored in both get and
 * newInstance.
 */
package uk.co.elvorix.storage.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import android.content.Context;
import com.google.gson.Gson;
import dagger.internal.Provider;
import uk.co.elvorix.utils.datastore.SecurityUtils;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserDataStore_Factory implements Factory<UserDataStore> {
  private final Provider<Context> contextProvider;

  private final Provider<SecurityUtils> utilsProvider;

  private final Provider<Gson> gsonProvider;

  public UserDataStore_Factory(Provider<Context> contextProvider,
      Provider<SecurityUtils> utilsProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserDataStore get() {
    return newInstance(contextProvider.get(), utilsProvider.get(), gsonProvider.get());
  }

  public static UserDataStore_Factory create(Provider<Context> contextProvider,
      Provider<SecurityUtils> utilsProvider,
      Provider<Gson> gsonProvider) {
    return new UserDataStore_Factory(contextProvider, utilsProvider, gsonProvider);
  }

  public static UserDataStore newInstance(Context context, SecurityUtils utils, Gson gson) {
    return new UserDataStore(context, utils, gson);
  }
}
