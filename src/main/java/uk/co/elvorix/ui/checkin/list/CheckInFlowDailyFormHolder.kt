/*
 * Binds the daily check-in form and keeps its weight and waist fields numeric. applyFloatValue
 * steps a field's number by a whole delta, floored at zero. Each FloatTextWatcher parses every
 * edit into a non-negative Float for onValueChanged and, after the edit, rewrites runs of '.' or
 * ',' into the format's decimal separator through a lambda that sets the field's text.
 */
package uk.co.elvorix.ui.checkin.list

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import uk.co.elvorix.databinding.ItemCheckInDailyFormBinding
import uk.co.elvorix.utils.numberFormat
import uk.co.elvorix.utils.parseLocalizedFloat

/**
 * Lets a nullable String call the utils parser as a receiver.
 */
private fun String?.parseLocalizedFloat(): Float? = parseLocalizedFloat(this)

class CheckInFlowDailyFormHolder(
    @JvmField val binding: ItemCheckInDailyFormBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_VALUE = 0

        // Adds delta to the typed number (not below zero); an empty input shows value instead
        @JvmStatic
        fun applyFloatValue(input: EditText, value: Float?, delta: Int) {
            // With nothing typed there is no number to step, so delta is ignored and value, or
            // empty text for null, is shown.
            if (input.text.isNullOrBlank()) {
                if (value == null) {
                    input.setText(null as CharSequence?)
                } else {
                    input.setText(numberFormat.format(value))
                }
                return
            }

            // Text that does not parse leaves the field as it is.
            val currentValue = input.text.toString().parseLocalizedFloat() ?: return

            // For example 0.5 with delta -1 gives -0.5, so 0 is written instead.
            if ((currentValue + delta) < 0) {
                input.setText("0")
                input.setSelection(input.text.length)
                return
            }

            input.setText(numberFormat.format(currentValue + delta))
            input.setSelection(input.text.length)

        }
    }

    class FloatTextWatcher(
        private val decimalFormat: DecimalFormat,
        private val lambda: (String?) -> Unit
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        private var suppressCallback = false

        override fun afterTextChanged(input: Editable?) {
            if (suppressCallback) return

            val text = input?.toString() ?: return
            if (text.contains(Regex("\\.|,"))) {
                // For example, with ',' as separator, "7..5" becomes "7,5".
                var sanitized = text.replace(
                    Regex("""(\.|,)+"""),
                    decimalFormat.decimalFormatSymbols.decimalSeparator.toString()
                )
                val filteredCommas =
                    sanitized.filter { it == decimalFormat.decimalFormatSymbols.decimalSeparator }
                // With two or more separators left, a trailing one is dropped: "7,5," becomes
                // "7,5".
                if (filteredCommas.length > 1) {
                    val lastChar = if (sanitized.isNotEmpty()) sanitized.last() else null
                    if (lastChar == decimalFormat.decimalFormatSymbols.decimalSeparator) {
                        sanitized = sanitized.removeSuffix(decimalFormat.decimalFormatSymbols.decimalSeparator.toString())
                    }
                }
                if (sanitized != text) {
                    // The flag is set while the lambda rewrites the text, so a nested
                    // afterTextChanged from that rewrite returns at once.
                    suppressCallback = true
                    lambda(sanitized)
                    suppressCallback = false
                }
            }
        }

        override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
            var value = text?.toString()?.parseLocalizedFloat()
            // Negative numbers report 0; unparseable or empty text reports null.
            if (value != null && value < 0) value = 0f
            onValueChanged?.invoke(value)
        }

        var onValueChanged: ((Float?) -> Unit)? = null
    }

    val weightWatcher = FloatTextWatcher(numberFormat) {
        binding.weightInput.editText.setText(it)
        binding.weightInput.editText.setSelection(it?.length ?: 0)
    }
    val waistWatcher = FloatTextWatcher(numberFormat) {
        binding.waistInput.editText.setText(it)
        binding.waistInput.editText.setSelection(it?.length ?: 0)
    }

    fun clearOtherFocus(view: View) {
        binding.weightInput.editText.clearFocus()
        binding.waistInput.editText.clearFocus()
        view.requestFocus()
    }
}
