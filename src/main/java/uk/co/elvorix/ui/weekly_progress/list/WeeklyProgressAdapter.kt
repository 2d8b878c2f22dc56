/*
 * Turns a flat list of weekly progress items into RecyclerView rows of two kinds, headers and week
 * content, each with its own view type and holder. Header rows hand binding to their holder along
 * with the header click callback. Content rows are filled in here: weekly averages are shown in
 * the preferred unit, and seven day rows are built forward from the week's start date. The caller
 * owns items and preferredUnit and must notify the adapter after changing either, because neither
 * setter triggers a refresh. Missing values show as an em dash or in light grey, and days after
 * today are hidden.
 */
package uk.co.elvorix.ui.weekly_progress.list

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import uk.co.elvorix.databinding.ItemWeeklyProgressWeekContentBinding
import uk.co.elvorix.databinding.ItemWeeklyProgressWeekHeaderBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.service.content.ApiPreferredUnit
import uk.co.elvorix.utils.hide
import uk.co.elvorix.utils.setTextColorRes
import uk.co.elvorix.utils.setVisible
import uk.co.elvorix.utils.show

/**
 * preferredUnit is read again on every content bind, so a new value only affects rows bound after
 * it is assigned.
 */
class WeeklyProgressAdapter(
    var preferredUnit: ApiPreferredUnit,
    val onWeekHeaderClick: (WeeklyReport, ExpandedState?) -> Unit,
    private val onDayOptionsClick: (View, LocalDate) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any other
     * code throws NotImplementedError.
     */
    companion object {
        private const val HEADER = 1
        private const val CONTENT = 2
    }

    /**
     * items is indexed directly by adapter position in getItemViewType and onBindViewHolder, so it
     * must match the item count the RecyclerView was last notified about.
     */
    var items: List<WeeklyProgressListItem> = listOf()

    override fun getItemCount(): Int = this.items.size

    /**
     * Classifies each item by its runtime class; an item of any other WeeklyProgressListItem
     * implementation throws instead of being skipped.
     */
    override fun getItemViewType(position: Int): Int =
        when (this.items[position]) {
            is WeekHeaderItem -> HEADER
            is WeekContentItem -> CONTENT
            else -> throw NotImplementedError(
                "View type not implemented"
            )
        }

    /**
     * Both layouts are inflated with attachToRoot false so that RecyclerView attaches the row
     * itself, and each view is then wrapped in its generated binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            HEADER -> WeekHeaderHolder(
                ItemWeeklyProgressWeekHeaderBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_weekly_progress_week_header,
                        parent,
                        false
                    )
                )
            )

            CONTENT -> WeekContentHolder(
                ItemWeeklyProgressWeekContentBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_weekly_progress_week_content,
                        parent,
                        false
                    )
                )
            )

            else -> throw NotImplementedError("View type $viewType not implemented")
        }

    /**
     * Dispatches on the holder's class rather than the view type, so the casts below assume the
     * item at this position still matches the holder created for it; otherwise they throw
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WeekHeaderHolder -> {
                val item = items[position] as WeekHeaderItem
                holder.bind(item, this.onWeekHeaderClick)
            }

            is WeekContentHolder -> {
                val item = items[position] as WeekContentItem
                val unit = this.preferredUnit
                val binding = holder.binding
                val week = item.week
                val format = holder.numberFormat

                // The average goes through the holder's numberFormat and is followed by a space
                // and the unit's weight label; a null average shows an em dash instead.
                binding.weight.value.text = week.averageWeight?.let {
                    "${format.format(it)} ${unit.weightUnit}"
                } ?: "\u2014"
                binding.waist.value.text = week.waist?.let {
                    "${format.format(it)} ${unit.lengthUnit}"
                } ?: "\u2014"
                // The subjective scores are printed with plain toString, with no number formatting
                // and no unit.
                binding.satiety.value.text = week.satiety?.toString() ?: "\u2014"
                binding.digestion.value.text = week.digestion?.toString() ?: "\u2014"
                binding.energy.value.text = week.energy?.toString() ?: "\u2014"
                binding.libido.value.text = week.libido?.toString() ?: "\u2014"
                binding.sleep.value.text = week.sleepQuality?.toString() ?: "\u2014"
                binding.mood.value.text = week.mood?.toString() ?: "\u2014"

                binding.weight.title.setText(R.string.title_weight)
                binding.waist.title.setText(R.string.title_waist)
                binding.satiety.title.setText(R.string.satiety)
                binding.digestion.title.setText(R.string.digestion)
                binding.energy.title.setText(R.string.energy)
                binding.libido.title.setText(R.string.libido)
                binding.sleep.title.setText(R.string.sleep_quality)
                binding.mood.title.setText(R.string.mood)

                // Missing values are shown greyed out
                binding.weight.value.setTextColorRes(
                    if (week.averageWeight == null) R.color.rnt_grey_300 else R.color.rnt_grey_900
                )
                binding.waist.value.setTextColorRes(
                    if (week.waist == null) R.color.rnt_grey_300 else R.color.rnt_grey_900
                )
                binding.satiety.value.setTextColorRes(
                    if (week.satiety == null) R.color.rnt_grey_300 else R.color.rnt_grey_900
                )
                binding.energy.value.setTextColorRes(
                    if (week.energy == null) R.color.rnt_grey_300 else R.color.rnt_grey_900
                )
                binding.digestion.value.setTextColorRes(
                    if (week.digestion == null) R.color.rnt_grey_300 else R.color.rnt_grey_900
                )
                binding.sleep.value.setTextColorRes(
                    if (week.sleepQuality == null) R.color.rnt_grey_300 else R.color.rnt_grey_900
                )
                binding.libido.value.setTextColorRes(
                    if (week.libido == null) R.color.rnt_grey_300 else R.color.rnt_grey_900
                )
                binding.mood.value.setTextColorRes(
                    if (week.mood == null) R.color.rnt_grey_300 else R.color.rnt_grey_900
                )

                // Read once per bind so that all seven days compare against the same today, taken
                // from the system clock in the default time zone.
                val currentDate = LocalDate.now()

                // The day rows map to offsets 0 to 6 from week.startDate, so day1 is always the
                // start date itself and day7 is six days later.
                listOf(
                    binding.day1,
                    binding.day2,
                    binding.day3,
                    binding.day4,
                    binding.day5,
                    binding.day6,
                    binding.day7
                ).forEachIndexed { index, dayBinding ->
                    val date = week.startDate.plusDays(index.toLong())
                    // Only the first check-in with a matching date is used, so any duplicates for
                    // that day are ignored; a day with no check-in gets null.
                    val dailyCheckIn = item.dailyCheckIns.firstOrNull { it.date == date }
                    // Prints the full weekday name in the default locale, with its first letter
                    // uppercased.
                    dayBinding.day.text = date.format(
                        DateTimeFormatter.ofPattern("EEEE")
                    ).capitalize()

                    // The weight label shows only when that day has a weight, and it uses plain
                    // toString instead of the holder's numberFormat.
                    dayBinding.weight.setVisible(dailyCheckIn?.weight != null)
                    dayBinding.weight.text = dailyCheckIn?.weight?.toString()?.let {
                        "$it ${unit.weightUnit}"
                    }

                    // Each habit icon is tinted through holder.statusColor from a nullable flag;
                    // when there is no check-in, the flag passed is null.
                    dayBinding.nutritionIcon.imageTintList = ColorStateList.valueOf(
                        holder.statusColor(dailyCheckIn?.nutritionPlanFollowed)
                    )
                    dayBinding.sleepIcon.imageTintList = ColorStateList.valueOf(
                        holder.statusColor(dailyCheckIn?.adequateSleep)
                    )
                    dayBinding.stepsIcon.imageTintList = ColorStateList.valueOf(
                        holder.statusColor(dailyCheckIn?.reachStepTarget)
                    )
                    dayBinding.trainingIcon.imageTintList = ColorStateList.valueOf(
                        holder.statusColor(dailyCheckIn?.trainingCompleted)
                    )
                    dayBinding.cardioIcon.imageTintList = ColorStateList.valueOf(
                        holder.statusColor(dailyCheckIn?.cardioCompleted)
                    )
                    dayBinding.waterIcon.imageTintList = ColorStateList.valueOf(
                        holder.statusColor(dailyCheckIn?.adequateWaterIntake)
                    )

                    // With no check-in, all six icons are tinted grey again, replacing the
                    // statusColor tints set above, and the weekday label turns grey. The else
                    // branch restores the dark label colour, because a recycled row may still have
                    // the grey one.
                    if (dailyCheckIn == null) {
                        listOf(
                            dayBinding.nutritionIcon,
                            dayBinding.sleepIcon,
                            dayBinding.stepsIcon,
                            dayBinding.trainingIcon,
                            dayBinding.cardioIcon,
                            dayBinding.waterIcon
                        ).forEach {
                            it.imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.rnt_grey_300
                                )
                            )
                        }

                        dayBinding.day.setTextColorRes(R.color.rnt_grey_300)
                    } else {
                        dayBinding.day.setTextColorRes(R.color.rnt_grey_900)
                    }

                    // Days after today are not shown
                    if (date > currentDate) {
                        dayBinding.root.hide()
                    } else {
                        // Showing the row explicitly is needed because a recycled holder may have
                        // been hidden for a future date earlier.
                        dayBinding.root.show()
                    }

                    // The listener is replaced on every bind and captures this row's date, so the
                    // callback receives the clicked view together with the date that row shows.
                    dayBinding.moreIcon.setOnClickListener { onDayOptionsClick(it, date) }
                }
            }
        }
    }
}
