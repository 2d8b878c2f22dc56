/*
 * Binds one set row of an exercise, sending weight and reps edits to optional callbacks and
 * colouring the row by whether the set is done or focused. The adapter assigns record before it
 * attaches the watchers, and the reps watcher copies that record when it reports an edit.
 * FloatTextWatcher reports parsed weights. It also rewrites typed dots and commas into the
 * locale's decimal separator, and the holder writes the corrected text into the field with the
 * cursor at its end.
 */
package uk.co.elvorix.ui.workout.exercise_detail

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import uk.co.elvorix.databinding.ItemExerciseSetRecordBinding
import uk.co.elvorix.model.TrainingLogSetRecord
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.numberFormat
import uk.co.elvorix.utils.parseLocalizedFloat
import uk.co.elvorix.utils.setTextColorRes

class ExerciseSetHolder(
    val binding: ItemExerciseSetRecordBinding,
    val onWeightChanged: ((TrainingLogSetRecord, Float?) -> Unit)?,
    val onRepsChanged: ((TrainingLogSetRecord, Int?) -> Unit)?,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Must be set before repsWatcher is attached, because the reps callback dereferences it with
     * !! and throws while it is still null.
     */
    var record: TrainingLogSetRecord? = null
    val weightWatcher = FloatTextWatcher(numberFormat) {
        binding.weightEdit.setText(it)
        binding.weightEdit.setSelection(it.length)
    }
    val repsWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Reports null when the text is empty or not a whole number; setNumber comes from the
            // live adapter position, so a row at position 2 reports set 3.
            onRepsChanged?.invoke(record!!.deepCopy(setNumber = absoluteAdapterPosition + 1), s?.toString()?.toIntOrNull())
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Done takes priority over focused for the indicator and number colours, while the row and
     * field box backgrounds depend only on focus.
     */
    fun updateStyle(done: Boolean, focused: Boolean) = binding.run {
        indicator.setCardBackgroundColor(
            ContextCompat.getColor(
                root.context,
                if (done) R.color.training_log_set_done_bg
                else if (focused) R.color.training_log_set_focused_bg
                else R.color.training_log_set_empty_bg
            )
        )

        numberText.setTextColorRes(
            if (done) R.color.training_log_set_done_fg
            else if (focused) R.color.training_log_set_focused_fg
            else R.color.training_log_set_empty_fg
        )

        root.setBackgroundResource(
            if (focused) R.color.rnt_grey_50
            else R.color.white
        )

        weightLayout.setBoxBackgroundColorResource(
            if (!focused) R.color.rnt_grey_100
            else R.color.white
        )

        repsLayout.setBoxBackgroundColorResource(
            if (!focused) R.color.rnt_grey_100
            else R.color.white
        )
    }

    class FloatTextWatcher(private val decimalFormat: DecimalFormat, val onCorrected: (String) -> Unit) :
        TextWatcher {
        /**
         * Stops afterTextChanged from acting again while onCorrected rewrites the text.
         */
        private var updating = false
        var onValueChanged: ((Float?) -> Unit)? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Null text, or text ending in the locale's decimal separator, is not reported yet.
            if (s == null || s.endsWith(decimalFormat.decimalFormatSymbols.decimalSeparator))
                return
            val value = parseLocalizedFloat(s.toString())
            // Negative parsed values are clamped to 0, and text that does not parse is passed on
            // as null.
            onValueChanged?.invoke(value?.coerceAtLeast(0F))
        }

        override fun afterTextChanged(s: Editable?) {
            if (updating)
                return
            val text = s?.toString()
            // Text with no dot or comma needs no correction.
            if (text == null || !(text.contains('.') || text.contains(',')))
                return

            // Each run of dots or commas becomes one locale separator; with '.' as the separator,
            // '1..,5' becomes '1.5'.
            val corrected = text.replace(Regex("(\\.|,)+"), decimalFormat.decimalFormatSymbols.decimalSeparator.toString())
            val separators = corrected.filter { it == decimalFormat.decimalFormatSymbols.decimalSeparator }
            val sanitized = when {
                // With more than one separator only a trailing one is dropped, so '1.5.' becomes
                // '1.5' while '1.5.2' stays as it is.
                separators.length > 1 -> {
                    val lastChar: Char? = corrected.lastOrNull()
                    val decimalSeparator = decimalFormat.decimalFormatSymbols.decimalSeparator
                    if (lastChar == decimalSeparator) {
                        corrected.removeSuffix(decimalSeparator.toString())
                    } else {
                        corrected
                    }
                }
                else -> corrected
            }

            // Only a changed string is written back, so correct input does not start another edit.
            if (sanitized != text) {
                updating = true
                onCorrected(sanitized)
                updating = false
            }
        }
    }
}
