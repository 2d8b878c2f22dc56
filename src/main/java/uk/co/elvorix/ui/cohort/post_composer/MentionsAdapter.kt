/*
 * Lists mention suggestions and reports the tapped one through the onClick callback.
 */
package uk.co.elvorix.ui.cohort.post_composer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.elvorix.databinding.ItemMentionBinding
import uk.co.elvorix.pro.R

class MentionsAdapter(private val onClick: (PostComposerViewModel.Mention) -> Unit) :
    RecyclerView.Adapter<MentionHolder>() {

    init {
        // Stable ids let RecyclerView match rows across updates by the id that getItemId returns.
        setHasStableIds(true)
    }

    /**
     * Assigning a new list does not notify the adapter; callers must signal the change.
     */
    var mentions: List<PostComposerViewModel.Mention> = emptyList()

    override fun getItemCount() = mentions.size

    override fun getItemId(position: Int) = mentions[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mention, null, false)
        return MentionHolder(ItemMentionBinding.bind(view))
    }

    override fun onBindViewHolder(holder: MentionHolder, position: Int) {
        val obj = mentions[position]
        holder.binding.apply {
            name.text = obj.name
            // The listener is set again on every bind, so a recycled row reports its current
            // mention and not an old one.
            root.setOnClickListener { onClick(obj) }
        }
    }
}
