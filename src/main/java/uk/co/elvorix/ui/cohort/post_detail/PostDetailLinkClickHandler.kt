/*
 * Link click callback for the post detail screen that either logs a member link or opens any other
 * link through BrowserUtils.
 */
package uk.co.elvorix.ui.cohort.post_detail

import androidx.core.content.ContextCompat
import timber.log.Timber
import uk.co.elvorix.pro.R
import uk.co.elvorix.utils.BrowserUtils

internal class PostDetailLinkClickHandler(
  private val fragment: PostDetailFragment,
) : (String) -> Unit {
  override fun invoke(p1: String) {
    when {
      // Member links only get a debug log entry here, with no navigation.
      p1.startsWith("rnt://member/") -> {
        Timber.d("onMemberClick: $p1")
      }

      else -> {
        val activity = fragment.requireActivity()
        val c = fragment.binding.root.context
        // The colour is resolved from the binding's context before the URL is handed on.
        BrowserUtils.openUrl(activity, ContextCompat.getColor(c, R.color.rnt_blue_100), p1)
      }
    }
  }
}
