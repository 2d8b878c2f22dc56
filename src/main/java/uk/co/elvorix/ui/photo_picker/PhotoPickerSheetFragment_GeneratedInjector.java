/*
 * Entry point in the fragment component that Hilt_PhotoPickerSheetFragment casts its component to,
 * so it can inject a PhotoPickerSheetFragment on first attach.
 */
package uk.co.elvorix.ui.photo_picker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PhotoPickerSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PhotoPickerSheetFragment_GeneratedInjector {
  void inject(PhotoPickerSheetFragment photoPickerSheetFragment);
}
