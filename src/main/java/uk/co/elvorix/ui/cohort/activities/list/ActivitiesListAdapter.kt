/*
 * Binds activity list items into recycled rows. Unread items get a teal background and a leading
 * indicator drawable, and redacted items are dimmed to half opacity and get no click listener.
 * Assigning items does not notify the RecyclerView by itself.
 */
package uk.co.elvorix.ui.cohort.activities.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.marlonlom.utilities.timeago.TimeAgoMessages
import java.util.Locale
import uk.co.elvorix.databinding.ItemCohortActivityBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.cohort.activities.ActivitiesViewModel
import uk.co.elvorix.ui.listeners.WeeklyAnswerClickListener
import uk.co.elvorix.utils.formatTimeAgo
import uk.co.elvorix.utils.setVisible

class ActivitiesListAdapter :
    RecyclerView.Adapter<ActivityItemViewHolder>() {

    var items = listOf<ActivitiesViewModel.ActivityListItem>()

    override fun getItemCount() = items.size

    /**
     * Derived from the string id's hash, so two distinct ids can collide; RecyclerView consults
     * this only when stable ids are enabled.
     */
    override fun getItemId(position: Int) = items[position].id.hashCode().toLong()

    override fun onBindViewHolder(holder: ActivityItemViewHolder, position: Int) {

        val item = items[position]
        val binding = holder.binding

        // Both branches matter because rows are recycled: without clearing, a read item could keep
        // a previous unread row's teal background.
        if (item.isUnread) binding.root.setBackgroundResource(R.color.rnt_teal_100)
        else binding.root.background = null
        binding.title.text = item.title
        // A null date leaves the timestamp text empty; a new English message set is built on every
        // bind.
        binding.dateTime.text = item.date?.let {
            val messages = TimeAgoMessages.Builder().withLocale(Locale.ENGLISH).build()
            it.formatTimeAgo(messages)
        }


        binding.body.text = item.body
        // Hidden when the body is null, empty or whitespace only.
        binding.body.setVisible(item.body.isNullOrBlank().not())
        binding.root.alpha = if (item.isRedacted) 0.5F else 1F
        // A resource id of 0 means no drawable, so recycled rows lose a stale unread indicator.
        binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (item.isUnread) R.drawable.post_unread_indicator else 0,
            0, 0, 0
        )
        binding.authorBadge.setVisible(item.author.isOwner)
        binding.authorPhoto.apply {
            Glide.with(this)
                .load(item.author.photoUrl)
                .into(this)
        }

        if (item.isRedacted.not()) {
            // Passing null removes any listener a recycled row kept from an earlier, non-redacted
            // item.
            binding.root.setOnClickListener(WeeklyAnswerClickListener(item))
        } else binding.root.setOnClickListener(null)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityItemViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        return ActivityItemViewHolder(
            ItemCohortActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

}
