/*
 * Adapts a lambda to the Material date picker's positive-button listener, passing the selection
 * through even when it is null.
 */
package uk.co.elvorix.ui.training

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class PositiveButtonListener(val callback: (Long?) -> Unit) :
    MaterialPickerOnPositiveButtonClickListener<Long?> {
    override fun onPositiveButtonClick(selection: Long?) {
        callback(selection)
    }
}
