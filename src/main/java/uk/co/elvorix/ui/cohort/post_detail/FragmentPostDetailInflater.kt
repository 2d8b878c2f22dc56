/*
 * Adapts FragmentPostDetailBinding.inflate to a three-argument function type, so the post detail
 * layout can be inflated through a function reference.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import uk.co.elvorix.databinding.FragmentPostDetailBinding

private object FragmentPostDetailInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPostDetailBinding {
  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean,
  ): FragmentPostDetailBinding {
    return FragmentPostDetailBinding.inflate(p1, p2, p3)
  }
}
