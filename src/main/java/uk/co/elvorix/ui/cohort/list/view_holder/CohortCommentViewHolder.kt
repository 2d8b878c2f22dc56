/*
 * Holds one comment row's binding and Markwon instance, and drives a nested RecyclerView of avatar
 * images through its own AvatarsAdapter. The avatar adapter is built and attached in the
 * constructor with stable ids and an empty list. After that, the shown avatars change only when
 * urls is replaced and the adapter is notified. Each non-blank avatar URL is loaded with Glide
 * into a circular image.
 */
package uk.co.elvorix.ui.cohort.list.view_holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.bumptech.glide.Glide
import io.noties.markwon.Markwon
import ui.listeners.DispatchingClickListener
import uk.co.elvorix.databinding.CommentAvatarStackItemBinding
import uk.co.elvorix.databinding.ItemCohortCommentBinding
import uk.co.elvorix.ui.cohort.list.model.CohortCommentItem
import uk.co.elvorix.utils.hide
import uk.co.elvorix.utils.show

internal class CohortCommentViewHolder(
    val binding: ItemCohortCommentBinding,
    val markwon: Markwon,
    private val onLinkClick: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    val avatarsAdapter = AvatarsAdapter()

    init {
        // Must run before the adapter is attached, because RecyclerView rejects a change to stable
        // ids once observers are registered.
        avatarsAdapter.setHasStableIds(true)
        avatarsAdapter.urls = emptyList()
        binding.avatars.adapter = avatarsAdapter
    }

    /** The remove/report menu of [item], anchored to the menu button. */
    fun showActionsMenu(view: View, item: CohortCommentItem) {
        // Builds a one-off listener and fires it at once, with the given view as the clicked view.
        DispatchingClickListener(this, 5, item).onClick(view)
    }

    internal class AvatarsAdapter : RecyclerView.Adapter<CohortCommentAvatarViewHolder>() {
        /**
         * Assigning this list does not notify the adapter, so the caller must notify it for the
         * stack to redraw.
         */
        var urls: List<String> = emptyList()

        override fun getItemCount(): Int = urls.size
        /**
         * IDs come from each URL's hash, so repeated URLs share an ID.
         */
        override fun getItemId(position: Int): Long = urls[position].hashCode().toLong()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CohortCommentAvatarViewHolder =
            CohortCommentAvatarViewHolder(
                binding = CommentAvatarStackItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )

        override fun onBindViewHolder(holder: CohortCommentAvatarViewHolder, position: Int) {
            val url = urls[position]
            // A blank URL hides the image instead of loading it, but it still counts toward
            // getItemCount.
            if (url.isBlank()) {
                holder.binding.image.hide()
            } else {
                holder.binding.image.show()
                Glide.with(holder.binding.image)
                    .load(url)
                    .circleCrop()
                    .into(holder.binding.image)
            }
        }
    }

    internal class CohortCommentAvatarViewHolder(val binding : CommentAvatarStackItemBinding) : RecyclerView.ViewHolder(binding.root)

}
