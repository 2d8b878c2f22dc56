/*
 * Fills dashboard cards, each with a metric's title, this week's average, a percentage badge
 * comparing it with last week, a log-today button and a line chart. The adapter keeps a public
 * mutable list of GraphItem and never calls a notify method, so whoever changes items must notify
 * it. onCreateViewHolder inflates the card and hands the shared typeface to each GraphViewHolder.
 * onBindViewHolder works out this and last week's values for the graph type, sets visibility and
 * badge styling from them, then builds a filled main line, an optional dashed trend line and the
 * axis ranges and label formatters.
 */
package uk.co.elvorix.ui.programme.list

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import uk.co.elvorix.databinding.ItemDashboardGraphViewBinding
import uk.co.elvorix.managers.content.ProgrammeManager
import uk.co.elvorix.pro.R
import uk.co.elvorix.service.content.ApiMainGoal
import uk.co.elvorix.utils.dpToFloat
import uk.co.elvorix.utils.hide
import uk.co.elvorix.utils.setVisible

/**
 * typeface is given to every holder as it is created; the chart axes read their font from
 * holder.graphFont instead.
 */
class DashboardGraphsAdapter(val typeface: Typeface) :
    RecyclerView.Adapter<GraphViewHolder>() {

    /**
     * Adapter positions index straight into this list, and getItemCount reports its size.
     */
    val items: ArrayList<GraphItem> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GraphViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = ItemDashboardGraphViewBinding.inflate(inflater, parent, false)
        return GraphViewHolder(binding, typeface)
    }

    override fun onBindViewHolder(holder: GraphViewHolder, position: Int) {
        val item = items[position]
        val graph = item.graph
        // type can be null, which is why later colour lookups use type?; for a null or unlisted
        // type both weekly averages fall to null and the stats block below is skipped.
        val type = GraphItem.Type.fromValue(graph.type)
        val binding = holder.binding

        binding.title.text = graph.title

        val metricAverages = item.metricAverages
        // For a key lift the weekly value is reps times weight, with a missing factor counted as
        // 1, so 8 reps with no weight gives 8 and 5 reps at 100 gives 500. It is null only when
        // the matching slot has neither reps nor weight.
        val thisWeekAverage = when (type) {
            GraphItem.Type.WEIGHT -> metricAverages.find { it.type == "weight" }?.thisWeek
            GraphItem.Type.WAIST -> metricAverages.find { it.type == "waist" }?.thisWeek
            GraphItem.Type.KEY_LIFT -> metricAverages.find { it.type == "key_lift" && it.keyLiftSlotId == graph.keyLiftSlotId }
                ?.takeIf { it.thisWeekReps != null || it.thisWeekWeight != null }
                ?.let { ((it.thisWeekReps ?: 1) * (it.thisWeekWeight ?: 1f)) }
            else -> null
        }
        val lastWeekAverage = when (type) {
            GraphItem.Type.WEIGHT -> metricAverages.find { it.type == "weight" }?.lastWeek
            GraphItem.Type.WAIST -> metricAverages.find { it.type == "waist" }?.lastWeek
            GraphItem.Type.KEY_LIFT -> metricAverages.find { it.type == "key_lift" && it.keyLiftSlotId == graph.keyLiftSlotId }
                ?.takeIf { it.lastWeekReps != null || it.lastWeekWeight != null }
                ?.let { ((it.lastWeekReps ?: 1) * (it.lastWeekWeight ?: 1f)) }
            else -> null
        }

        // Weight counts as logged only if a point dated today exists with a non-zero value; every
        // other type counts as logged whenever a this-week average exists.
        val hasLoggedToday = when (type) {
            GraphItem.Type.WEIGHT -> {
                (graph.values?.find { it.date == LocalDate.now() }?.value ?: 0f) != 0f
            }

            else -> thisWeekAverage != null
        }

        binding.logTodayButton.setVisible(!hasLoggedToday)
        binding.deltaIndicator.setVisible(thisWeekAverage != null)
        // The badge needs a log today and, for weight, a fat-loss goal; the branches below can
        // still hide it when the rounded change is 0.
        binding.deltaPercent.setVisible(
            hasLoggedToday && when (type) {
                GraphItem.Type.WEIGHT -> item.mainGoal == ApiMainGoal.FAT_LOSS
                else -> true
            }
        )

        // The listener is replaced on every bind and passes back the bound item, so a recycled
        // card never calls back with a stale one.
        binding.logTodayButton.setOnClickListener { item.onLogTodayClick(item) }

        val context = binding.root.context

        // Everything in this block needs a this-week average; deltaIndicator visibility was
        // already tied to the same test.
        thisWeekAverage?.let { weekAverage ->
            // Ratio of this week's average to last week's
            val change =
                weekAverage / (lastWeekAverage?.takeIf { it != 0f } ?: weekAverage)
            val deltaText: String
            // More than last week
            if (change > 1f) {
                // For example, 110 this week against 100 last week gives change 1.1 and a delta of
                // 10.
                val delta = ((change - 1f) * 100).roundToInt()
                binding.deltaPercent.setBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            binding.deltaPercent.context, type?.upColor ?: 0
                        )
                    )
                )
                binding.deltaPercent.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_round_arrow_upward,
                    0,
                    0,
                    0
                )
                // A rise under half a percent rounds to 0, so 100.4 against 100 hides the badge
                // even though it was shown above.
                binding.deltaPercent.setVisible(delta != 0)
                deltaText = "$delta%"
            }
            // Less than last week
            else if (change < 1f) {
                // For example, 90 against 100 gives change 0.9 and a delta of 10.
                val delta = ((1f - change) * 100).roundToInt()
                binding.deltaPercent.setBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            binding.deltaPercent.context, type?.downColor ?: 0
                        )
                    )
                )
                binding.deltaPercent.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_round_arrow_downward,
                    0,
                    0,
                    0
                )
                binding.deltaPercent.setVisible(delta != 0)
                deltaText = "$delta%"
            }
            // Same as last week
            else {
                binding.deltaPercent.setBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            binding.deltaPercent.context, R.color.rnt_grey_200
                        )
                    )
                )
                binding.deltaPercent.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_round_remove,
                    0,
                    0,
                    0
                )
                // An unchanged value always hides the badge, whatever the visibility set earlier.
                binding.deltaPercent.hide()
                deltaText = "0%"
            }
            binding.deltaPercent.text = deltaText
            // Key lifts show the slot's own reps and weight rather than their product. A null or
            // zero weight gives the reps-only string, and otherwise the weight is shown in the
            // preferred unit with reps defaulting to 0.
            val weekAverageText = if (type == GraphItem.Type.KEY_LIFT) {
                val average = metricAverages.find { it.type == "key_lift" && it.keyLiftSlotId == graph.keyLiftSlotId }
                if (average?.thisWeekWeight.let { it != null && it == 0f }
                    || average?.thisWeekWeight == null) {
                    context.getString(R.string.graph_key_lift_today_value_reps, average?.thisWeekReps)
                }
                else {
                    context.getString(R.string.graph_key_lift_today_value,
                        holder.numberFormat.format(average!!.thisWeekWeight),
                        item.preferredUnit.weightUnit,
                        average.thisWeekReps ?: 0)
                }
            }
            else {
                "${holder.numberFormat.format(weekAverage)} ${graph.units}"
            }
            binding.todayValue.text = weekAverageText
            // The reps-only or weight form is picked by the same this-week weight test as the
            // today text, so both lines use one form; a missing last-week weight is formatted as
            // 0.
            val lastWeekAverageText = if (lastWeekAverage != null && type == GraphItem.Type.KEY_LIFT) {
                val average = metricAverages.find { it.type == "key_lift" && it.keyLiftSlotId == graph.keyLiftSlotId }
                if (average?.thisWeekWeight.let { it != null && it == 0f }  || average?.thisWeekWeight == null) {
                    context.getString(R.string.graph_key_lift_last_week_avg_reps, average?.lastWeekReps)
                }
                else {
                    context.getString(R.string.graph_key_lift_last_week_avg, holder.numberFormat.format(average!!.lastWeekWeight ?: 0), item.preferredUnit.weightUnit, average.lastWeekReps ?: 0)
                }
            } else if (lastWeekAverage != null) {
                context.getString(R.string.graph_last_week_avg, holder.numberFormat.format(lastWeekAverage), graph.units)
            } else null
            binding.lastWeekAverage.text = lastWeekAverageText
            // The last-week line is shown only when a last-week value exists, which matches the
            // null text above.
            binding.lastWeekAverage.setVisible(lastWeekAverage != null)
        }

        val graphAxisLabelColour = ContextCompat.getColor(context, R.color.graphAxisColor)
        val entries = ArrayList(graph.values?.sortedBy { it.date }
            ?.map { Entry(it.date.toEpochDay().toFloat(), it.value, it.date) } ?: arrayListOf())
        // Points are sorted by date because the line chart draws entries in list order along
        // ascending x. The x value is the epoch day, so consecutive days sit 1 apart, and each
        // entry carries its LocalDate as data.
        val mainEntries = ArrayList(graph.values?.sortedBy { it.date }
            ?.map { Entry(it.date.toEpochDay().toFloat(), it.value, it.date) } ?: arrayListOf())

        val graphRainbowColour = ContextCompat.getColor(context, R.color.graphLineColor)
        val graphHighlightColour = ContextCompat.getColor(context, R.color.graphHighlightColor)
        // The main line is filled with a gradient drawable and drawn with hollow circles. Point
        // values are not printed, and highlights are enabled but drawn without indicator lines.
        val dataSet = LineDataSet(mainEntries, graph.title).apply {
            lineWidth = 2.5f
            circleRadius = 5f
            circleHoleRadius = 2.5f
            circleColors = listOf(graphRainbowColour)
            setDrawValues(false)
            setDrawCircleHole(true)
            isHighlightEnabled = true
            highLightColor = graphHighlightColour
            setDrawHighlightIndicators(false)
            highlightLineWidth = 2f
            setDrawFilled(true)
            fillAlpha = 255
            fillDrawable = context.getDrawable(R.drawable.graph_fill_gradient)
            color = graphRainbowColour
        }

        val dataSets = arrayOf<ILineDataSet>(dataSet)
        val data = LineData(*dataSets)
        binding.graph.data = data
        // The trend set is appended to the LineData just assigned, so it is drawn over the main
        // line as a dashed 6dp-on, 6dp-off line with no circles, fill or highlight.
        if (graph.trend?.isNotEmpty() == true) {
            val trendData = binding.graph.data
            trendData.addDataSet(
                LineDataSet(
                    ArrayList(graph.trend?.sortedBy { it.date }
                        ?.map { Entry(it.date.toEpochDay().toFloat(), it.value, it.date) }
                        ?: arrayListOf()),
                    graph.title
                ).apply {
                    lineWidth = 2f
                    setDrawCircles(false)
                    setDrawCircleHole(false)
                    color = ContextCompat.getColor(context, R.color.graph_trend_line)
                    setDrawValues(false)
                    isHighlightEnabled = false
                    enableDashedLine(
                        binding.graph.dpToFloat(6),
                        binding.graph.dpToFloat(6),
                        0f
                    );
                    setDrawFilled(false)
                }
            )
        }
        // The legend and right axis are off, so only the left axis labels values.
        binding.graph.setDrawMarkers(true)
        binding.graph.legend.isEnabled = false
        binding.graph.axisRight.isEnabled = false
        binding.graph.axisLeft.apply {
            textSize = 11f
            typeface = holder.graphFont
            spaceTop = 10f
            // Forcing the count spreads exactly 5 labels evenly from axisMinimum to axisMaximum,
            // whatever the data values.
            setLabelCount(5, true)
            textColor = ContextCompat.getColor(context, R.color.rnt_grey_400)
            // Each y label is the formatted value followed by the graph's units.
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String =
                    "${holder.numberFormat.format(value)} ${item.graph.units}"
            }
            setDrawAxisLine(false)
            gridColor = graphAxisLabelColour

            // With null or empty values minY is 0 and maxY is 100, which ends in the else branch
            // with a range of 0 to 100, the same as the all-zero case.
            val minY = graph.values?.minOfOrNull { it.value } ?: 0f
            val maxY = graph.values?.maxOfOrNull { it.value } ?: 100f
            // If all values are 0, use a range of 0 to 100
            if (maxY == 0f && minY == 0f) {
                axisMinimum = 0f
                axisMaximum = 100f
            }
            else {
                // The range is padded by 10% and snapped outward to multiples of 5: values from 72
                // to 80 give floor(64.8/5)*5 = 60 and ceil(88/5)*5 = 90.
                val minAxis = floor(minY * 0.90f / 5f) * 5f
                axisMinimum = minAxis
                if (graph.values?.isNotEmpty() == true) {
                    axisMaximum = ceil(maxY * 1.10f / 5f) * 5f
                }
                else {
                    axisMaximum = maxY
                }
            }
        }
        binding.graph.apply {
            setScaleEnabled(false)
            description.isEnabled = false
            // With touch and scaling off the chart is static, so a user cannot trigger highlights
            // or markers by tapping.
            setTouchEnabled(false)
            setPinchZoom(false)
        }
        binding.graph.xAxis.apply {
            textSize = 11f
            typeface = holder.graphFont
            textColor = ContextCompat.getColor(context, R.color.rnt_grey_400)
            setDrawGridLines(false)
            // The 5-day scale gets 5 labels and any other scale gets 3. Forced even spacing can
            // place a label between days, and the formatter's toLong then truncates it to the
            // earlier day, so 19000.6 shows as day 19000.
            val labelCount = if (item.scale == ProgrammeManager.GraphsScale.Days5) 5 else 3
            setLabelCount(labelCount, true)
            axisLineColor = graphAxisLabelColour
            // The x range runs from the earliest to the latest date; with no values both ends are
            // 0.
            val minX = graph.values?.minByOrNull { it.date }?.date?.toEpochDay()?.toFloat() ?: 0f
            val maxX = graph.values?.maxByOrNull { it.date }?.date?.toEpochDay()?.toFloat() ?: 0f
            axisMinimum = minX
            axisMaximum = maxX
            setPosition(XAxis.XAxisPosition.BOTTOM)
            yOffset = binding.root.dpToFloat(5)
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String =
                    LocalDate.ofEpochDay(value.toLong()).format(
                        DateTimeFormatter.ofPattern(
                            if (item.scale == ProgrammeManager.GraphsScale.Days5) "EEE" else "d MMM"
                        )
                    )
            }
        }

        // These dp offsets add padding around the chart's content area inside the view.
        binding.graph.extraLeftOffset = binding.graph.dpToFloat(1)
        binding.graph.extraTopOffset = binding.graph.dpToFloat(8)
        binding.graph.extraBottomOffset = binding.graph.dpToFloat(2)
        binding.graph.extraRightOffset = binding.graph.dpToFloat(8)
    }

    override fun getItemCount(): Int = items.size
}
