/*
 * Passes an activity result to the fragment's view model: type 0 reads it as a nullable Uri and
 * any other type as a Boolean success flag.
 */
package uk.co.elvorix.ui.photo_picker

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/** Handles a gallery pick result for type 0 and a camera capture result otherwise. */
class PhotoPickerResultCallback(
    private val fragment: PhotoPickerSheetFragment,
    private val resultType: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (resultType) {
            // A null Uri is ignored, so no gallery photo is set.
            0 -> (result as Uri?)?.let { uri ->
                with(fragment.viewModel) {
                    val context = fragment.requireContext()
                    setGalleryPhoto(context, uri)
                }
            }

            else -> if (result as Boolean) {
                fragment.viewModel.takePictureSuccess()
            }
        }
    }
}
