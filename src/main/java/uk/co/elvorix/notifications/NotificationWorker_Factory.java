/*
 * Creates NotificationWorker instances by combining the context and parameters supplied on each
 * call with a DailyRemindersManager taken from a provider.
 */
package uk.co.elvorix.notifications;

import android.content.Context;
import androidx.work.WorkerParameters;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.elvorix.managers.reminders.DailyRemindersManager;

/**
 * Builds NotificationWorker from the two assisted values and the injected reminders manager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationWorker_Factory {
  /**
   * Read on every get, so the worker receives whatever instance the provider's binding supplies at
   * that moment.
   */
  private final Provider<DailyRemindersManager> dailyRemindersManagerProvider;

  public NotificationWorker_Factory(Provider<DailyRemindersManager> dailyRemindersManagerProvider) {
    this.dailyRemindersManagerProvider = dailyRemindersManagerProvider;
  }

  public NotificationWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, dailyRemindersManagerProvider.get());
  }

  /**
   * Static creator used where the provider is wired up; it holds the provider without reading it.
   */
  public static NotificationWorker_Factory create(
      Provider<DailyRemindersManager> dailyRemindersManagerProvider) {
    return new NotificationWorker_Factory(dailyRemindersManagerProvider);
  }

  /**
   * Builds a worker from values already in hand, without any provider.
   */
  public static NotificationWorker newInstance(Context context, WorkerParameters params,
      DailyRemindersManager dailyRemindersManager) {
    return new NotificationWorker(context, params, dailyRemindersManager);
  }
}
