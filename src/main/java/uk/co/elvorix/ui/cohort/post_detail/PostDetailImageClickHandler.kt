/*
 * Image click callback that shows the given image string fullscreen over the fragment's host
 * activity.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.utils.showImageFullscreen

internal class PostDetailImageClickHandler(
  private val fragment: PostDetailFragment,
) : (String) -> Unit {
  override fun invoke(p1: String) {
    showImageFullscreen(fragment.requireActivity(), p1)
  }
}
