/*
 * Binds one feed post into its row and sets every part again on each bind, since rows are reused
 * for other posts. Images load through Glide. A picture with a blur hash first decodes a small
 * blurred placeholder, then loads the picture over it, but only if the row still shows the same
 * post. Taps go to listener objects built from this holder, the item and a code for the tapped
 * view, or straight to the item's callbacks. Links pass through onLinkClick, which drops null or
 * blank urls.
 */
package uk.co.elvorix.ui.cohort.list.view_holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.wolt.blurhash.BlurHash
import io.noties.markwon.Markwon
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import uk.co.elvorix.databinding.ItemCohortPostBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.service.groups.ApiTranscodingStatus
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem
import uk.co.elvorix.ui.cohort.list.model.CohortPostType
import uk.co.elvorix.utils.setVisible

/**
 * One post of a feed: author header with its actions menu, text (collapsed past 250 characters),
 * link, link preview, image or video card, and the like and comment buttons.
 */
open class CohortPostViewHolder(
    val binding: ItemCohortPostBinding,
    private val blurHash: BlurHash?,
    val markwon: Markwon,
    private val onLinkClickListener: (String) -> Unit,
    private val onMediaClick: (String) -> Unit,
    /** Opens the post with its group post id and cohort post id. */
    val onElementActionClickListener: (String?, CohortPostType) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /** Opens the link preview's page. */
    val onPreviewClickListener: (String?) -> Unit = ::onLinkClick

    /** Id of the bound post, so a late blur decode for an earlier post is dropped. */
    private var boundId: String? = null

    fun onLinkClick(url: String?) {
        // Null or blank urls are ignored, so a post without a link never reaches the listener.
        if (!url.isNullOrBlank()) onLinkClickListener(url)
    }

    open fun bind(item: CohortPostItem) {
        // Set first, so a blur decode started by this bind can check, when it finishes, whether
        // the row still shows this post.
        boundId = item.id
        val context = binding.root.context

        // Header
        val header = binding.header
        // A null photo url still goes through Glide, which clears the view rather than keeping the
        // previous author's photo.
        Glide.with(header.authorPhoto)
            .load(item.author?.photoUrl)
            .circleCrop()
            .into(header.authorPhoto)
        header.authorName.text = item.author?.name
        header.broadcastIcon.setVisible(item.isBroadcast)
        header.postDateTime.text = item.postDatePretty
        // Resource 0 means no drawable, so only new posts show the unread mark at the start.
        header.postDateTime.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (item.isNew) R.drawable.post_unread_indicator else 0, 0, 0, 0
        )
        // The menu icon shows when at least one of remove, report or mark as read is offered.
        header.actionIcon.setVisible(
            item.onRemoveClick != null || item.onReportClick != null || item.onMarkAsReadClick != null
        )
        header.actionIcon.setOnClickListener(CohortPostClickListener(this, item, 0))

        // Text: a collapsed post shows its first 250 characters
        val content = if (item.isExpanded || item.onExpandClick == null) item.content else item.content.take(250) + "…"
        // A collapsed post of 400 characters renders as its first 250 plus the ellipsis, 251 in
        // all; a post with no expand callback always shows in full.
        markwon.setMarkdown(binding.contentText, content)
        // A fresh movement method is made on each bind, and returning true marks the link tap as
        // handled.
        val movement = BetterLinkMovementMethod.newInstance()
        movement.setOnLinkClickListener { _, url ->
            onLinkClick(url)
            true
        }
        binding.contentText.movementMethod = movement
        binding.expandButton.setVisible(item.onExpandClick != null)
        binding.expandButton.setOnClickListener(CohortPostItemClickListener(item, 0))

        // Link, or its preview when one was found
        val preview = item.previewImage
        // A preview counts only when it has a thumbnail; a preview url alone does not make one.
        val hasPreview = preview?.thumbnailImageUrl != null
        binding.link.text = item.link
        // The plain link hides when a preview takes its place or the post is deleted.
        binding.link.setVisible(!item.link.isNullOrBlank() && !hasPreview && !item.isDeleted)
        binding.link.setOnClickListener { onLinkClick(item.link) }
        binding.media.setVisible(hasPreview && !item.isDeleted)
        if (hasPreview) {
            Glide.with(binding.thumbnail).load(preview?.thumbnailImageUrl).centerCrop().into(binding.thumbnail)
        }
        // The play icon depends only on the preview url, not on hasPreview.
        binding.playButton.setVisible(preview?.previewUrl != null)
        binding.media.setOnClickListener(CohortPostClickListener(this, item, 3))

        // Image or video
        val media = item.mediaItem
        val image = media?.image
        // A blank video url counts as no video.
        val hasVideo = !media?.videoUrl.isNullOrBlank()
        binding.mediaImage.setVisible((image != null || hasVideo) && !item.isDeleted)
        // The processing overlay shows only for a video whose status is known and is not
        // COMPLETED; a null status shows no overlay.
        binding.videoProcessingOverlay.setVisible(
            hasVideo && media?.videoTranscodingStatus != null && media.videoTranscodingStatus != ApiTranscodingStatus.COMPLETED
        )
        // When a post has both an image and a video, the thumbnail stays hidden and the video
        // branch applies.
        binding.mediaThumbnail.setVisible(image != null && !hasVideo)
        // Cleared first, so a reused row shows nothing from its earlier post while the new image
        // loads.
        binding.mediaThumbnail.setImageDrawable(null)
        val imageUrl = image?.largeThumbnailUrl
        if (image != null && !hasVideo) {
            val hash = image.blurHash
            // With no hash or no decoder, the picture loads without a placeholder.
            if (hash != null && blurHash != null) {
                // The blurred image shows while the picture loads
                blurHash.execute(hash, 32, 24) { placeholder ->
                    if (boundId == item.id) {
                        Glide.with(binding.mediaThumbnail).load(imageUrl).placeholder(placeholder)
                            .centerCrop().into(binding.mediaThumbnail)
                    }
                }
            } else {
                Glide.with(binding.mediaThumbnail).load(imageUrl).centerCrop().into(binding.mediaThumbnail)
            }
        }
        // A tap when there is no thumbnail url does nothing.
        binding.mediaThumbnail.setOnClickListener { imageUrl?.let(onMediaClick) }

        // Likes and comments
        binding.socialPanel.setVisible(!item.isDeleted)
        binding.likeButtonText.text = item.likes.toString()
        // An unliked post shows the like icon at 40% opacity.
        binding.likeButtonImage.alpha = if (item.isLiked) 1f else 0.4f
        binding.likeCard.setCardBackgroundColor(
            ContextCompat.getColor(context, if (item.isLiked) R.color.rnt_teal_100 else R.color.rnt_grey_100)
        )
        // With no like callback the card is disabled, so taps on it never reach the listener set
        // below.
        binding.likeCard.isEnabled = item.onLikeClick != null
        binding.likeCard.setOnClickListener(CohortPostItemClickListener(item, 1))
        binding.commentButtonText.text = item.comments.toString()
        binding.commentCard.setOnClickListener(CohortPostClickListener(this, item, 1))
        binding.root.setOnClickListener(CohortPostClickListener(this, item, 2))
    }
}
