/*
 * Collects the view model's author-and-post pairs and renders each non-null one into the post
 * header of the fragment's binding: author photo, name, badge icon, date, unread dot and action
 * menu. It then keeps the post as the first row of the cohort adapter, so repeated emissions
 * update that one row instead of stacking new ones. Null emissions are skipped. The binding must
 * be non-null while collecting, because it is dereferenced with !!.
 */
package uk.co.elvorix.ui.cohort.post_detail

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ui.listeners.DispatchingClickListener
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem
import uk.co.elvorix.utils.setVisible

internal suspend fun PostDetailFragment.collectPosts() {
    viewModel.postAndAuthor.collect { p ->
        if (p != null) {
            val author = p.first
            val post = p.second

            binding!!.apply {
                postImageIc.authorPhoto.apply {
                    // Photo URLs that start with "file" are loaded without disk caching, and every
                    // other URL uses DiskCacheStrategy.AUTOMATIC.
                    Glide.with(this)
                        .load(author.photoUrl)
                        .diskCacheStrategy(
                            if (author.photoUrl.startsWith("file")) DiskCacheStrategy.NONE
                            else DiskCacheStrategy.AUTOMATIC
                        )
                        .into(postImageIc.authorPhoto)
                }

                val authorName = author.name
                postImageIc.authorName.apply {
                    // A deleted post shows "Unknown" even when a name exists, and a live post with
                    // a null name shows "Unnamed User". Both cases dim the label to alpha 0.40;
                    // only a live post with a name is fully opaque.
                    text = if (post.isDeleted) "Unknown"
                        else authorName ?: "Unnamed User"
                    alpha = if (authorName == null || post.isDeleted) 0.40f
                        else 1f
                }

                // Broadcast posts get the broadcast background, a white glyph and the signal icon,
                // while all other posts get the owner colours and a solid star.
                postImageIc.broadcastIcon.apply {
                    backgroundTintList = (
                        if (post.isBroadcast) broadcastBgTint
                        else ownerBgTint
                    )
                    imageTintList = (
                        if (post.isBroadcast) whiteTint
                        else ownerFgTint
                    )
                    setImageResource(
                        if (post.isBroadcast) R.drawable.ic_signal_stream
                        else R.drawable.ic_fa_star_solid
                    )
                }

                postImageIc.postDateTime.text = post.postDatePretty

                // The badge shows only for broadcast posts or owner authors and is hidden for any
                // other post, even though its tints were set above.
                postImageIc.broadcastIcon.setVisible(post.isBroadcast || author.isOwner)


                postImageIc.actionIcon.apply {
                    // The action icon appears only when at least one of the mark-as-read, report
                    // or remove callbacks is set on the post.
                    setVisible(
                        post.onMarkAsReadClick !== null ||
                            post.onReportClick !== null ||
                            post.onRemoveClick !== null
                    )

                    // A new listener replaces the previous one on each emission, so clicks always
                    // carry the latest post.
                    setOnClickListener(DispatchingClickListener(this@collectPosts, 9, post))
                }

                postImageIc.postDateTime.apply {
                    // Passing 0 clears the start drawable, so a post that is no longer new loses
                    // its dot on the next emission.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (post.isNew) R.drawable.post_unread_indicator else 0,
                        0,
                        0,
                        0
                    )
                }

                with(getCohortAdapter()) {
                    // Example: an empty list, or one whose first item is not a CohortPostItem,
                    // gets the post inserted at 0. Otherwise the existing row 0 is replaced in
                    // place and only that row is rebound.
                    if (items.size > 0 && items[0] is CohortPostItem) {
                        items[0] = post
                        notifyItemChanged(0)
                    } else {
                        items.add(0, post)
                        notifyItemInserted(0)
                    }
                }
            }
        }
    }
}
