/*
 * Shows a mixed training list of header, exercise and calendar rows in a RecyclerView. Callers
 * fill the public items list. getItemViewType maps each item's class to a view-type constant, and
 * onCreateViewHolder inflates the matching binding into a holder. onBindViewHolder then picks a
 * branch by holder class and casts the item at that position. Exercise taps go to onItemClick,
 * while header and calendar rows call lambdas stored on their own items.
 */
package uk.co.elvorix.ui.training.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import uk.co.elvorix.databinding.ItemTrainingListCalendarBinding
import uk.co.elvorix.databinding.ItemTrainingListExerciseBinding
import uk.co.elvorix.databinding.LayoutDashboardTitleEditBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.dpToPx
import uk.co.elvorix.utils.setTextColorRes
import uk.co.elvorix.utils.setVisible as visible

class TrainingAdapter(
    val onItemClick: (ExerciseListItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every adapter method reads this list, and it is public and mutable; after changing it the
     * caller must call a notify method, or positions and holders fall out of step.
     */
    val items: ArrayList<TrainingListItem> = ArrayList()

    /**
     * A new TrainingListItem subtype with no branch here falls to else and throws
     * NotImplementedError during layout.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is TrainingListHeaderItem -> TYPE_HEADER
        is ExerciseListItem -> TYPE_EXERCISE
        is ExerciseCalendarItem -> TYPE_CALENDAR
        else -> throw NotImplementedError("View type not implemented yet")
    }

    /**
     * attachToParent is false because RecyclerView attaches each row itself; an unknown view type
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> TrainingListHeaderHolder(
                LayoutDashboardTitleEditBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            )

            TYPE_EXERCISE -> TrainingExerciseHolder(
                ItemTrainingListExerciseBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            )

            TYPE_CALENDAR -> TrainingCalendarHolder(
                ItemTrainingListCalendarBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            )

            else -> throw NotImplementedError("View type $viewType is not implemented yet")
        }

    override fun getItemCount(): Int = items.size

    /**
     * The cast in each branch holds because onCreateViewHolder built the holder from
     * getItemViewType for that same item. Each branch sets every property on both paths because
     * recycled holders would otherwise keep another row's text, listener or colour.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TrainingListHeaderHolder -> {
                val item = items[position] as TrainingListHeaderItem
                holder.binding.apply {
                    title.text = item.title

                    // A null buttonRes hides the button and also clears its text.
                    editButton.visible(item.buttonRes != null)
                    if (item.buttonRes != null) {
                        editButton.setText(item.buttonRes)
                    } else {
                        editButton.text = null
                    }
                    // A null onClick removes the listener and uses the muted white_transparent_40
                    // colour, so a button with text but no action shows greyed out and does
                    // nothing.
                    if (item.onClick != null) {
                        editButton.setOnClickListener(item.onClick)
                    } else {
                        editButton.setOnClickListener(null)
                    }
                    editButton.setTextColorRes(
                        if (item.onClick == null) R.color.white_transparent_40
                        else R.color.rnt_teal_500
                    )
                }
            }

            is TrainingExerciseHolder -> {
                val item = items[position] as ExerciseListItem
                holder.binding.apply {
                    // Null, empty and whitespace-only recordedSets all count as none; e.g. "  "
                    // gives a white card, an rnt_blue_900 title, and a hidden badge and sets line.
                    val hasRecordedSets = !item.recordedSets.isNullOrBlank()
                    val containerBackgroundColor = if (hasRecordedSets) {
                        R.color.white_transparent_10
                    } else {
                        R.color.white
                    }
                    root.setCardBackgroundColor(
                        ContextCompat.getColor(
                            root.context,
                            containerBackgroundColor
                        )
                    )

                    title.text = item.title
                    title.setTextColor(
                        if (hasRecordedSets) {
                            ContextCompat.getColor(root.context, R.color.white)
                        } else {
                            ContextCompat.getColor(root.context, R.color.rnt_blue_900)
                        }
                    )

                    completeBadge.visible(hasRecordedSets)
                    indicatorLiftBadge.visible(item.isIndicatorLift)

                    bestRecordedSet.text = item.recordedSets
                    bestRecordedSet.visible(hasRecordedSets)

                    // A non-blank URL loads with the placeholder shown meanwhile, then is
                    // center-cropped and rounded by 6 dp in pixels. Otherwise the placeholder
                    // itself goes through Glide, which also replaces an earlier request on a
                    // recycled image view.
                    if (!item.thumbnailUrl.isNullOrBlank()) {
                        Glide.with(image)
                            .load(item.thumbnailUrl)
                            .placeholder(R.drawable.placeholder_exercise_photo)
                            .transform(CenterCrop(), RoundedCorners(root.dpToPx(6)))
                            .into(image)
                    } else {
                        Glide.with(image)
                            .load(R.drawable.placeholder_exercise_photo)
                            .into(image)
                    }

                    // The lambda captures the item bound now, and each rebind replaces it.
                    root.setOnClickListener { onItemClick(item) }
                }
            }

            is TrainingCalendarHolder -> {
                val item = items[position] as ExerciseCalendarItem
                holder.binding.apply {
                    // The medium localized style follows the default locale, so the wording
                    // changes with the device language.
                    secondButton.text = item.date.format(
                        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                    )
                    secondButton.setOnClickListener { item.onClick() }
                }
            }
        }
    }

    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_EXERCISE = 2
        private const val TYPE_CALENDAR = 3
    }
}
