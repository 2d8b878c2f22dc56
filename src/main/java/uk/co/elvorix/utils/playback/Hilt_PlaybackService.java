/*
 * Injects PlaybackService through Hilt. The service component manager is created lazily under
 * double-checked locking, and onCreate injects the service's members once before the media session
 * service's own onCreate runs.
 */
package uk.co.elvorix.utils.playback;

import androidx.media3.session.MediaSessionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_PlaybackService extends MediaSessionService implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate() {
    // Injection happens before super.onCreate(), so injected fields are already set when the
    // parent's startup runs. The flag stops a repeat call from injecting twice.
    if (!injected) {
      injected = true;
      ((PlaybackService_GeneratedInjector) generatedComponent()).inject((PlaybackService) this);
    }
    super.onCreate();
  }
}
