/*
 * Turns a mutable list of set records into editable set rows and forwards weight and reps edits to
 * the constructor callbacks. The caller fills records and sets the workout, exercise and date
 * fields and the expanded flag. Expanded mode hides the weight field and widens the reps field.
 * Each bind detaches the holder's watchers before it writes the record's values into the fields,
 * then reattaches them, so filling the fields does not report edits.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import uk.co.elvorix.databinding.ItemExerciseSetRecordBinding
import uk.co.elvorix.model.TrainingLogSetRecord
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.dpToPx
import uk.co.elvorix.utils.numberFormat
import uk.co.elvorix.utils.setVisible

class ExerciseSetsAdapter(
    val onWeightChanged: (TrainingLogSetRecord, Float?) -> Unit,
    val onRepsChanged: (TrainingLogSetRecord, Int?) -> Unit,
) : RecyclerView.Adapter<ExerciseSetHolder>() {
    var expanded = false
    val records = mutableListOf<TrainingLogSetRecord>()
    var workoutId: Int = -1
    var exerciseId: Int = -1
    var date: LocalDate = LocalDate.MIN

    init {
        setHasStableIds(true)
    }

    /**
     * Joins workoutId, exerciseId, the date's epoch day and position into one string and hashes
     * it, so an ID follows the row position rather than the record's contents.
     */
    override fun getItemId(position: Int): Long = listOf(
        workoutId.toLong(), exerciseId.toLong(), date.toEpochDay(), position.toLong()
    ).joinToString().hashCode().toLong()

    override fun getItemCount(): Int = records.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseSetHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_exercise_set_record, parent, false)
        val binding = ItemExerciseSetRecordBinding.bind(view)
        return ExerciseSetHolder(binding, onWeightChanged, onRepsChanged)
    }

    override fun onBindViewHolder(holder: ExerciseSetHolder, position: Int) {
        val record = records[position]
        holder.binding.run {
            divider.setVisible(position != 0)

            // The watchers are removed first so that the setText calls below do not fire the edit
            // callbacks for data that is only being displayed.
            weightEdit.removeTextChangedListener(holder.weightWatcher)
            repsEdit.removeTextChangedListener(holder.repsWatcher)
            holder.record = record
            val weightText = record.weight?.let { numberFormat.format(it) }
            numberText.text = (position + 1).toString()
            weightEdit.setText(weightText)
            weightEdit.setSelection(weightText?.length ?: 0)
            repsEdit.setText(record.reps?.toString())
            repsEdit.setSelection(record.reps?.toString()?.length ?: 0)
            weightXRepsText.text = record.lastSession
            weightLayout.setVisible(!expanded)
            (repsLayout.layoutParams as LinearLayout.LayoutParams).apply {
                // The reps field is 160 dp wide when expanded, where weight is hidden, and 72 dp
                // otherwise.
                width = root.dpToPx(if (expanded) 160 else 72)
            }.let {
                repsLayout.layoutParams = it
            }

            // A set is done when reps is present and, unless expanded, weight is present too; for
            // example, a null weight with 8 reps counts as done only in expanded mode.
            val done = !(record.weight == null && !expanded || record.reps == null)
            holder.updateStyle(done, weightEdit.isFocused || repsEdit.isFocused)

            numberText.setVisible(!done)
            check.setVisible(done)

            // The focus listeners capture this bind's done value, so restyling on focus uses the
            // state from the most recent bind.
            weightEdit.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
                val focused = weightEdit.isFocused || repsEdit.isFocused
                holder.updateStyle(done, focused)
            }

            repsEdit.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
                val focused = weightEdit.isFocused || repsEdit.isFocused
                holder.updateStyle(done, focused)
            }

            // Weight edits report a copy of the record bound here, with setNumber set to position
            // + 1.
            holder.weightWatcher.onValueChanged = {
                holder.onWeightChanged?.invoke(record.deepCopy(setNumber = position + 1), it)
            }
            weightEdit.addTextChangedListener(holder.weightWatcher)
            repsEdit.addTextChangedListener(holder.repsWatcher)
        }
    }
}
