/*
 * Shows the mentions row only when the emitted list is non-empty, and pushes that list into the
 * fragment's mentions adapter.
 */
package uk.co.elvorix.ui.cohort.post_composer

import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.databinding.FragmentPostComposerBinding
import uk.co.elvorix.model.groups.MemberItem
import uk.co.elvorix.utils.setVisible

internal class MentionsCollector(
  private val fragment: PostComposerFragment,
) : FlowCollector<List<PostComposerViewModel.Mention>> {

  override suspend fun emit(value: List<PostComposerViewModel.Mention>) {
    fragment.requireBinding.also { binding: FragmentPostComposerBinding ->
      binding.mentionsRow.setVisible(value.isNotEmpty())
      fragment.mentionsAdapter.apply {
        mentions = value
        // The adapter's whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
      }
    }
  }
}
