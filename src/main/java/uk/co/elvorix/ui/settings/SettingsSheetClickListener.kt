/*
 * Handles taps on the settings sheet's buttons, choosing what to do from an integer action code
 * fixed at construction. Logout runs as a coroutine and dismisses the sheet only after the view
 * model's suspend call returns. The other codes open a URL string resource in a browser tinted
 * with one colour.
 */
package uk.co.elvorix.ui.settings

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.BrowserUtils

class SettingsSheetClickListener(
    private val fragment: SettingsSheetFragment,
    private val action: Int
) : View.OnClickListener {

    // 0 logs out and closes the sheet, 1 opens the terms of use, anything else the privacy policy
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Tied to the fragment's lifecycleScope, so the coroutine is cancelled if the
                // fragment is destroyed. The BaseResult from logout is ignored, so the sheet is
                // dismissed whether logout succeeded or failed.
                fragment.lifecycleScope.launch {
                    fragment.viewModel.logout()
                    fragment.dismiss()
                }
            }
            1 -> {
                // requireActivity throws if the fragment is no longer attached.
                val context = fragment.requireActivity()
                val color = ContextCompat.getColor(context, R.color.rnt_blue_500)
                BrowserUtils.openUrl(
                    context,
                    color,
                    fragment.getString(R.string.terms_of_use_url)
                )
            }
            else -> {
                val context = fragment.requireActivity()
                val color = ContextCompat.getColor(context, R.color.rnt_blue_500)
                BrowserUtils.openUrl(
                    context,
                    color,
                    fragment.getString(R.string.privacy_policy_url)
                )
            }
        }
    }

}
