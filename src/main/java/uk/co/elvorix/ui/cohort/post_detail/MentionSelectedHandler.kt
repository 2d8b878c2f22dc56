/*
 * Handles a picked mention by inserting it into the fragment's mention text field at the cursor,
 * through the view model's tag handler. When an insertion results, it is emitted on the view
 * model's mention bus.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.databinding.FragmentPostDetailBinding
import uk.co.elvorix.ui.cohort.post_composer.PostComposerViewModel

class MentionSelectedHandler(private val fragment: PostDetailFragment) : (PostComposerViewModel.Mention) -> Unit {
    override fun invoke(it: PostComposerViewModel.Mention) {
        val viewModel = fragment.viewModel
        val binding = fragment.binding as FragmentPostDetailBinding
        val editable = binding.mentionEt.text
        val start = binding.mentionEt.selectionStart
        val mentionAdded =
            with(PostComposerViewModel) { editable.addMention(viewModel.mentionTagHandler, start, it.id, it.name) }
        // addMention can yield null, and in that case nothing is emitted.
        if (mentionAdded != null) {
            viewModel.mentionAddedBus.emit(mentionAdded)
        }
    }
}
