package uk.co.elvorix.notifications;

import androidx.hilt.work.WorkerAssistedFactory;
import dagger.assisted.AssistedFactory;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Assisted factory that HiltWorkerFactory uses to build NotificationWorker from WorkManager's
 * context and parameters.
 */
@OriginatingElement(
    topLevelClass = NotificationWorker.class
)
@AssistedFactory
public interface NotificationWorker_AssistedFactory extends WorkerAssistedFactory<NotificationWorker> {
}
