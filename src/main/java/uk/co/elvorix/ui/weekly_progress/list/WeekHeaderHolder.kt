/*
 * Fills a week header row with its week number, localized date range and adherence. It also wires
 * the options button to a callback that receives the item and the clicked view.
 */
package uk.co.elvorix.ui.weekly_progress.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import uk.co.elvorix.databinding.ItemWeeklyProgressWeekHeaderBinding
import uk.co.elvorix.pro.R

class WeekHeaderHolder(
    val binding: ItemWeeklyProgressWeekHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        item: WeekHeaderItem,
        onWeekOptionsClick: (WeekHeaderItem, View) -> Unit
    ) {
        // The sticky decoration raises this alpha as the row nears the top, so binding resets it
        // to keep a reused holder from showing a stale fade.
        binding.backgroundView.alpha = 0f
        binding.weekNo.text = binding.root.context.getString(R.string.title_week_no, item.weekNo)
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        // Medium localized dates joined by an en dash, e.g. "3 Mar 2024 – 9 Mar 2024" in a UK
        // locale.
        binding.weekDates.text = item.startDate.format(formatter) + " \u2013 " + item.endDate.format(formatter)
        binding.adherence.text = "${item.adherence} %"
        binding.more.setOnClickListener { onWeekOptionsClick(item, it) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
