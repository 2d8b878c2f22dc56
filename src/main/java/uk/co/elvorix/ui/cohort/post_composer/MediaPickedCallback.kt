package uk.co.elvorix.ui.cohort.post_composer

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/**
 * Routes the picked media URI back into the ViewModel for preview rendering.
 */
internal class MediaPickedCallback(
    private val fragment: PostComposerFragment
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        // A null uri means the picker closed without a choice, so the current media is kept.
        if (uri == null) {
            return
        }
        fragment.viewModel.mediaUri.value = uri
    }
}
