package uk.co.elvorix.managers.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory whose get() supplies SendKeyLiftManager wherever it is injected.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendKeyLiftManager_Factory implements Factory<SendKeyLiftManager> {
  @Override
  public final SendKeyLiftManager get() {
    throw null;
  }
}
