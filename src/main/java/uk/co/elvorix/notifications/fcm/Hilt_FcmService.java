/*
 * Gives FcmService a Hilt service component, which componentManager builds on first use. onCreate
 * injects the service from that component before the messaging service starts.
 */
package uk.co.elvorix.notifications.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for FcmService that builds its Hilt component lazily and injects the service only once.
 */
public abstract class Hilt_FcmService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a thread that passes the unlocked null check sees a fully built manager.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again under the lock, because another thread may have built the manager in the
        // meantime.
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so the injected members are set before
    // FirebaseMessagingService starts handling messages.
    if (!injected) {
      // The flag keeps a repeated onCreate from injecting twice.
      injected = true;
      ((FcmService_GeneratedInjector) generatedComponent()).inject((FcmService) this);
    }
    super.onCreate();
  }
}
