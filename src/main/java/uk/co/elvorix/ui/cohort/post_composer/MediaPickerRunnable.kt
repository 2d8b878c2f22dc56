/*
 * Opens the system picker for both images and videos.
 */
package uk.co.elvorix.ui.cohort.post_composer

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Launches the system photo picker for media selection.
 */
internal class MediaPickerRunnable(
    private val fragment: PostComposerFragment
) : Runnable {
    override fun run() {
        // Launches the same request as action 1 of ComposerClickListener.
        fragment.photoPickerLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
        )
    }
}
