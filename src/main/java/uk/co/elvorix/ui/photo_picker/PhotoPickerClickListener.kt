/*
 * Routes a click on a picker sheet button to one of several actions on the fragment, chosen by the
 * integer given at construction: camera, remove photo, a click event or the gallery.
 */
package uk.co.elvorix.ui.photo_picker

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/** Click handler for the picker sheet buttons, selected by [action]. */
class PhotoPickerClickListener(
    private val fragment: PhotoPickerSheetFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Action 0 passes the rationale callback and a lambda that launches the camera with
            // the photo URI it is given.
            0 -> fragment.viewModel.checkRequestCameraPermission(
                fragment,
                fragment::showCameraPermissionRationale,
            ) { photoUri -> fragment.takePictureLauncher.launch(photoUri) }

            1 -> fragment.viewModel.onRemovePhotoClick()
            // Any action other than 0, 1 or 2, for example 3, opens the image-only gallery picker.
            2 -> fragment.viewModel.clickEvent.value = Unit
            else -> fragment.pickMediaLauncher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly,
                ),
            )
        }
    }
}
