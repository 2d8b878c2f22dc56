/*
 * Fills the composer header with the member's avatar and name each time a MemberItem is emitted,
 * reaching the views through the fragment's binding.
 */
package uk.co.elvorix.ui.cohort.post_composer

import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.FlowCollector
import uk.co.elvorix.databinding.FragmentPostComposerBinding
import uk.co.elvorix.model.groups.MemberItem

internal class MemberHeaderCollector(
  private val fragment: PostComposerFragment,
) : FlowCollector<MemberItem> {

  override suspend fun emit(value: MemberItem) {
    fragment.requireBinding.also { binding: FragmentPostComposerBinding ->
      Glide.with(binding.authorPhoto)
        .load(value.avatarUrl)
        .centerCrop()
        .into(binding.authorPhoto)
      // Null and blank parts are dropped before joining; for example, "Ann" and " " give "Ann",
      // with no trailing space.
      binding.authorName.text = listOfNotNull(value.firstName, value.lastName)
        .filter { it.isNotBlank() }
        .joinToString(separator = " ")
    }
  }
}
