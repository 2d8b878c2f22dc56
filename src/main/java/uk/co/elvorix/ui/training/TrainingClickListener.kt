package uk.co.elvorix.ui.training

import android.view.View
import androidx.core.content.ContextCompat
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.BrowserUtils

/**
 * Shared click listener of the training screen; [mode] 0 handles the exercise item click,
 * any other value opens the contact page.
 */
class TrainingClickListener(val fragment: TrainingFragment, val mode: Int) :
    View.OnClickListener {
    /**
     * Neither branch reads the clicked view, so one instance per mode can be shared.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val model = fragment.viewModel
                // Passes null rather than a specific exercise.
                model.onExerciseItemClick(null)
            }
            else -> {
                // requireActivity throws if the fragment is detached when the click arrives.
                val activity = fragment.requireActivity()
                val color = ContextCompat.getColor(activity, R.color.rnt_blue_500)
                val uri = fragment.getString(R.string.contact_url)
                BrowserUtils.openUrl(activity, color, uri)
            }
        }
    }
}
