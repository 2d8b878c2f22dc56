/*
 * Base Application class that owns the root injection component and fills in the App subclass's
 * fields. The component manager is given a supplier that assembles SingletonC from a builder.
 * onCreate asks for that component and uses it to inject App before the superclass's Application
 * setup runs.
 */
package uk.co.elvorix;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import uk.co.elvorix.database.DatabaseModule;
import uk.co.elvorix.network.NetworkModule;
import uk.co.elvorix.storage.StorageModule;
import uk.co.elvorix.utils.playback.PlaybackModule;

public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  /**
   * The supplier's body runs only when the manager asks it for the component, not when this field
   * is initialised.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final Object get() {
          DaggerApp_HiltComponents_SingletonC.Builder builder = new DaggerApp_HiltComponents_SingletonC.Builder();
          // Built from this Application on each supplier call, unlike the other modules, which may
          // come from the builder.
          ApplicationContextModule module = new ApplicationContextModule(Hilt_App.this);
          // Fill in any module the builder was not given
          if (builder.appModule == null) {
            builder.appModule = new AppModule();
          }
          if (builder.databaseModule == null) {
            builder.databaseModule = new DatabaseModule();
          }
          if (builder.networkModule == null) {
            builder.networkModule = new NetworkModule();
          }
          if (builder.playbackModule == null) {
            builder.playbackModule = new PlaybackModule();
          }
          if (builder.storageModule == null) {
            builder.storageModule = new StorageModule();
          }
          return new DaggerApp_HiltComponents_SingletonC.SingletonCImpl(builder.appModule, module,
              builder.databaseModule, builder.networkModule, builder.playbackModule, builder.storageModule);
        }
      });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    // The flag limits injection to once even if onCreate runs again; the cast to App requires the
    // running object to be an App.
    if (!injected) {
      injected = true;
      ((App_GeneratedInjector) generatedComponent()).inject((App) this);
    }
    super.onCreate();
  }
}
