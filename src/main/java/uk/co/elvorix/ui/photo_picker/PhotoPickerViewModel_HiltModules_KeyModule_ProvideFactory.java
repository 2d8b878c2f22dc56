/*
 * Factory with no inputs whose get returns Boolean.TRUE; the nested InstanceHolder class has no
 * members.
 */
package uk.co.elvorix.ui.photo_picker;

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
public final class PhotoPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    // Boolean.TRUE is a shared constant, so every call returns the same Boolean instance.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
