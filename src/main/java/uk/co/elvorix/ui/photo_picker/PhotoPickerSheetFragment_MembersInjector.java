/*
 * Sets the photo-picker sheet's injected window-insets bus. The instance method takes a value from
 * the stored provider, and the static method assigns it through the fragment's setter, so the
 * static method can also be called directly with any bus.
 */
package uk.co.elvorix.ui.photo_picker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.elvorix.bus.WindowInsetsBus;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PhotoPickerSheetFragment_MembersInjector implements MembersInjector<PhotoPickerSheetFragment> {
  // Asked for a bus on every injectMembers call; whether that bus is shared depends on its own
  // binding.
  private final Provider<WindowInsetsBus> windowInsetsBusProvider;

  public PhotoPickerSheetFragment_MembersInjector(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    this.windowInsetsBusProvider = windowInsetsBusProvider;
  }

  public static MembersInjector<PhotoPickerSheetFragment> create(Provider<WindowInsetsBus> windowInsetsBusProvider) {
    return new PhotoPickerSheetFragment_MembersInjector(windowInsetsBusProvider);
  }

  @Override
  public void injectMembers(PhotoPickerSheetFragment instance) {
    injectWindowInsetsBus(instance, windowInsetsBusProvider.get());
  }

  // The annotation records the target field's full name, but the assignment goes through
  // setWindowInsetsBus rather than writing the field.
  @InjectedFieldSignature("uk.co.elvorix.ui.photo_picker.PhotoPickerSheetFragment.windowInsetsBus")
  public static void injectWindowInsetsBus(PhotoPickerSheetFragment instance, WindowInsetsBus windowInsetsBus) {
    instance.setWindowInsetsBus(windowInsetsBus);
  }
}
