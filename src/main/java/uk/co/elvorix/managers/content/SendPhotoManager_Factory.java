package uk.co.elvorix.managers.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory whose get() supplies SendPhotoManager wherever it is injected.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendPhotoManager_Factory implements Factory<SendPhotoManager> {
  @Override
  public final SendPhotoManager get() {
    throw null;
  }
}
