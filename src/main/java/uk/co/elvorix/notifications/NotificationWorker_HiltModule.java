/*
 * Adds NotificationWorker's assisted factory to the app-wide map of worker factories that
 * HiltWorkerFactory consults.
 */
package uk.co.elvorix.notifications;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Puts NotificationWorker's assisted factory into HiltWorkerFactory's map, keyed by the worker's
 * class name.
 */
@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = NotificationWorker.class
)
public interface NotificationWorker_HiltModule {
  /**
   * The key is the worker's fully qualified class name, which is the name WorkManager passes when
   * creating the worker, so the key must change with any rename or move of the class.
   */
  @Binds
  @IntoMap
  @StringKey("uk.co.elvorix.notifications.NotificationWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(NotificationWorker_AssistedFactory factory);
}
