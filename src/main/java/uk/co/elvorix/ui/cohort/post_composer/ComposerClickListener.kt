/*
 * Handles one composer button, chosen by the action code each listener is built with.
 */
package uk.co.elvorix.ui.cohort.post_composer

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

internal class ComposerClickListener(
    private val fragment: PostComposerFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 creates the post, 1 opens the picker, 2 clears the media, 3 and 4 clear the preview,
        // and any other code asks to close.
        when (action) {
            0 -> fragment.viewModel.createPost()
            1 -> fragment.photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
            2 -> fragment.viewModel.mediaUri.value = null
            3 -> fragment.viewModel.previewUrl.value = null
            4 -> fragment.viewModel.previewUrl.value = null
            else -> fragment.viewModel.onCloseRequested()
        }
    }
}
