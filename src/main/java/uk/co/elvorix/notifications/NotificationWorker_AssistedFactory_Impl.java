/*
 * Lets HiltWorkerFactory build NotificationWorker through the NotificationWorker_AssistedFactory
 * interface. Each create call is forwarded to NotificationWorker_Factory, which adds the injected
 * dependencies.
 */
package uk.co.elvorix.notifications;

import android.content.Context;
import androidx.work.WorkerParameters;
import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Implements NotificationWorker_AssistedFactory by handing both values to NotificationWorker_Factory.
 */
@DaggerGenerated
public final class NotificationWorker_AssistedFactory_Impl implements NotificationWorker_AssistedFactory {
  private final NotificationWorker_Factory delegateFactory;

  NotificationWorker_AssistedFactory_Impl(NotificationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NotificationWorker create(Context context, WorkerParameters params) {
    // Each call builds a new worker.
    return delegateFactory.get(context, params);
  }

  /**
   * Both static creators wrap one new instance in InstanceFactory, so every get on the returned
   * provider yields that same factory. They differ only in the Provider type they return.
   */
  public static javax.inject.Provider<NotificationWorker_AssistedFactory> create(
      NotificationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new NotificationWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static Provider<NotificationWorker_AssistedFactory> createFactoryProvider(
      NotificationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new NotificationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
