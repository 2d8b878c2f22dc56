/*
 * Updates the composer's media area from the selected media Uri. The add-media button reads add or
 * replace. The play badge shows only for video content. Glide loads a blurred, darkened
 * background, and a LoadImagePreviewListener built with the fragment and Uri receives the load
 * result. A null Uri hides the area and clears both images.
 */
package uk.co.elvorix.ui.cohort.post_composer

import android.graphics.Color
import android.net.Uri
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.dpToPx
import uk.co.elvorix.utils.hide
import uk.co.elvorix.utils.setVisible
import uk.co.elvorix.utils.show

internal class InitDataMediaUriCollector(private val fragment: PostComposerFragment) :
    FlowCollector<Uri?> {
    override suspend fun emit(value: Uri?) {
        val uri = value
        val binding = fragment.binding
        val context = binding.root.context
        binding.addMedia.setText((if (uri == null) R.string.title_add_media else R.string.title_replace_media))
        if (uri == null) {
            binding.mediaPlayButton.hide()
        } else {
            // The MIME type comes from the content resolver; a null type, or one without "video",
            // hides the play button.
            binding.mediaPlayButton.setVisible(context.contentResolver.getType(uri)
                ?.contains("video") == true)
        }
        if (uri != null) {
            // Preview
            binding.media.show()
            val v = fragment.requireView()
            // The blur radius is 32 dp converted to pixels, and the overlay is black with alpha 88
            // of 255. Both are applied in that order, to the background view only.
            Glide.with(v).load(uri)
                .transform(
                    MultiTransformation(
                        BlurTransformation(binding.root.dpToPx(32)),
                        ColorFilterTransformation(
                            ColorUtils.setAlphaComponent(
                                Color.BLACK, 88
                            )
                        )
                    )
                )
                .listener(LoadImagePreviewListener(fragment, uri))
                .into(binding.mediaImageBackground)
        } else {
            binding.media.hide()
            binding.mediaImage.setImageBitmap(null)
            binding.mediaImageBackground.setImageBitmap(null)
        }
    }
}
