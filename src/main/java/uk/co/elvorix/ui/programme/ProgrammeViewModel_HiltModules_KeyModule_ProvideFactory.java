/*
 * Factory with no inputs whose get hands back Boolean.TRUE each time; the empty InstanceHolder
 * class adds no state.
 */
package uk.co.elvorix.ui.programme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProgrammeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    // Returns the same shared Boolean instance on every call.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
