/*
 * Opens one of two fixed legal pages in the browser through BrowserUtils, reading the URL from
 * string resources and tinting with the rnt_blue_500 color. The two branches differ only in which
 * URL resource they use.
 */
package ui.listeners

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.BrowserUtils

/**
 * Opens the privacy policy (link type 0) or the terms of use (any other link type) in the browser.
 */
class LinkClickListener(
    val activity: FragmentActivity,
    val linkType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only 0 selects the privacy policy; every other value, negative ones included, opens the
        // terms of use.
        when (linkType) {
            0 -> {
                BrowserUtils.openUrl(
                    activity = activity,
                    color = ContextCompat.getColor(activity, R.color.rnt_blue_500),
                    url = activity.getString(R.string.privacy_policy_url)
                )
            }
            else -> {
                BrowserUtils.openUrl(
                    activity = activity,
                    color = ContextCompat.getColor(activity, R.color.rnt_blue_500),
                    url = activity.getString(R.string.terms_of_use_url)
                )
            }
        }

    }
}
