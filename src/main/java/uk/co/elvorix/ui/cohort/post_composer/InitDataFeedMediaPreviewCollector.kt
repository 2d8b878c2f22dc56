/*
 * Shows either a thumbnail preview or plain link text in the composer's link card, depending on
 * whether the emitted item has a non-blank thumbnail URL; Glide loads the thumbnail when present
 * and the image is cleared otherwise.
 */
package uk.co.elvorix.ui.cohort.post_composer

import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.model.groups.FeedMediaPreviewItem
import uk.co.elvorix.utils.setVisible

internal class InitDataFeedMediaPreviewCollector(private val fragment: PostComposerFragment) :
    FlowCollector<FeedMediaPreviewItem?> {

    override suspend fun emit(value: FeedMediaPreviewItem?) {
        val previewMediaItem = value
        val binding = fragment.binding
        // A null item and a blank URL both count as missing, which swaps the preview widgets for
        // the remove-link button and text.
        val previewMissing = previewMediaItem?.thumbnailImageUrl.isNullOrBlank()
        binding.buttonRemoveLinkPreview.setVisible(!previewMissing)
        binding.buttonRemoveLink.setVisible(previewMissing)
        binding.linkText.setVisible(previewMissing)
        binding.linkPlayButton.setVisible(!previewMissing)
        binding.linkImage.setVisible(!previewMissing)
        if (!previewMissing) {
            binding.linkImage.let {
                Glide.with(it)
                    .load(previewMediaItem?.thumbnailImageUrl)
                    .centerCrop()
                    .into(binding.linkImage)
            }
        } else {
            binding.linkImage.setImageBitmap(null)
        }
    }
}
