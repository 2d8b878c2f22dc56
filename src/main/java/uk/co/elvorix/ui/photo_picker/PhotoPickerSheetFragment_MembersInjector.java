package uk.co.elvorix.ui.photo_picker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PhotoPickerSheetFragment_MembersInjector implements MembersInjector<PhotoPickerSheetFragment> {

  // There are no injected members, so this leaves the fragment untouched.
  @Override
  public void injectMembers(PhotoPickerSheetFragment instance) {
  }
}
