package uk.co.elvorix.ui.programme

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * ActivityResultCallback for the dashboard notifications enable flow.
 *
 * Two distinct results flow through this:
 *   - mode=0: an ActivityResult; notifications are enabled when the
 *     result code is RESULT_OK.
 *   - any other mode: a Boolean grant/deny result; a null result is ignored.
 */
class ResultHandler(
    private val fragment: ProgrammeFragment,
    private val mode: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // Mode 0 must receive an ActivityResult or the cast fails. Any code but RESULT_OK, such as
        // a cancel, turns notifications off, while a null Boolean changes nothing.
        when (mode) {
            0 -> fragment.viewModel.setNotificationsEnabled((result as ActivityResult).resultCode == Activity.RESULT_OK)

            else -> (result as Boolean?)?.let { fragment.viewModel.setNotificationsEnabled(it) }
        }
    }
}
