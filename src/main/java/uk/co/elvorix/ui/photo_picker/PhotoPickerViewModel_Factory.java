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
public final class PhotoPickerViewModel_Factory implements Factory<PhotoPickerViewModel> {

  @Override
  public final PhotoPickerViewModel get() {
    throw null;
  }
}
