/*
 * Holds a graph row's binding and chart font along with nested chart helpers: two value formatters
 * that turn axis values into unit labels or date labels, and comparators that order ApiGraphValue
 * entries by date. Each formatter and BindComparator is built for one GraphItem and reads its
 * units, scale or today date, and the formatters also use this holder's numberFormat and context.
 */
package uk.co.elvorix.ui.programme.list

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.comparisons.compareValues
import uk.co.elvorix.databinding.ItemDashboardGraphViewBinding
import uk.co.elvorix.managers.content.ProgrammeManager
import uk.co.elvorix.pro.R
import uk.co.elvorix.service.content.ApiGraphValue

class GraphViewHolder(
    val binding: ItemDashboardGraphViewBinding,
    val graphFont: Typeface,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Keeps at most one decimal, so 1234.56 shows as 1,234.6.
     */
    val numberFormat = DecimalFormat("#,###.#")

    companion object {
        const val INITIAL_VALUE = 0
    }

    class BindUnitFormatter(
        private val graphItem: GraphItem,
        private val holder: GraphViewHolder,
    ) : ValueFormatter() {
        /**
         * Appends the graph's units and two trailing spaces, e.g. 72.36 with units kg gives 72.4
         * kg followed by two spaces.
         */
        override fun getFormattedValue(value: Float): String =
            "${holder.numberFormat.format(value)} ${graphItem.graph.units}  "
    }

    class BindDateFormatter(
        private val graphItem: GraphItem,
        private val holder: GraphViewHolder,
    ) : ValueFormatter() {
        /**
         * Takes the axis value as a count of epoch days, truncated toward zero, and checks for
         * today before the scale so that date always shows the today label.
         */
        override fun getFormattedValue(value: Float): String =
            LocalDate.ofEpochDay(value.toLong()).let { date ->
                val context = holder.binding.root.context
                when {
                    date.isEqual(graphItem.today) -> context.getString(R.string.title_today)

                    graphItem.scale == ProgrammeManager.GraphsScale.Days5 ->
                        date.format(DateTimeFormatter.ofPattern("d'/'M"))

                    else ->
                        date
                            .format(DateTimeFormatter.ofPattern("MMM ''yy", Locale.UK))
                            .trimStart()
                }
            }
    }

    /**
     * Orders values by date, earliest first.
     */
    class TrendDataSetComparator : Comparator<ApiGraphValue> {
        override fun compare(
            a: ApiGraphValue,
            b: ApiGraphValue,
        ): Int = compareValues(a.date, b.date)
    }

    class MainDataSetComparator : Comparator<ApiGraphValue> {
        override fun compare(
            a: ApiGraphValue,
            b: ApiGraphValue,
        ): Int = compareValues(a.date, b.date)
    }

    class BindComparator(
        private val graphItem: GraphItem,
    ) : Comparator<ApiGraphValue> {
        /**
         * Day 15 exists in every month, so withDayOfMonth never fails, and pinning both dates to
         * it makes any two days of the same month compare as 0.
         */
        override fun compare(
            a: ApiGraphValue,
            b: ApiGraphValue,
        ): Int {
            // Outside the 5-day scale, values are compared by month
            return compareValues(
                when (graphItem.scale) {
                    ProgrammeManager.GraphsScale.Days5 -> a.date
                    else -> a.date.withDayOfMonth(15)
                },
                when (graphItem.scale) {
                    ProgrammeManager.GraphsScale.Days5 -> b.date
                    else -> b.date.withDayOfMonth(15)
                },
            )
        }
    }
}
