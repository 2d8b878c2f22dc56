/*
 * Collectors that keep the post detail screen in step with the view model. The reply target sets
 * the comment field's hint and keyboard, comment lists refill the adapter under the post item, and
 * mentions toggle the suggestion list. Each call suspends while its flow is collected, so each
 * needs its own coroutine.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import uk.co.elvorix.databinding.FragmentPostDetailBinding
import uk.co.elvorix.pro.R
import uk.co.elvorix.ui.cohort.list.model.CohortPostItem
import uk.co.elvorix.utils.setVisible

internal suspend fun PostDetailFragment.observeReplyToId() {
  viewModel.replyCommentId.collect { replyTo ->
    val binding = (binding as? FragmentPostDetailBinding) ?: return@collect
    val hintRes =
      when (replyTo) {
        null -> R.string.hint_write_comment
        else -> R.string.title_replying
      }
    binding.mentionEt.hint = getString(hintRes)
    // A reply target focuses the field and asks for the soft keyboard, while null drops focus and
    // hides it.
    when (replyTo) {
      null -> {
        binding.mentionEt.clearFocus()
        val imm = ContextCompat.getSystemService(requireActivity(), InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(binding.mentionEt.windowToken, 0)
      }
      else -> {
        binding.mentionEt.requestFocus()
        val imm = ContextCompat.getSystemService(requireActivity(), InputMethodManager::class.java)
        imm?.showSoftInput(binding.mentionEt, InputMethodManager.SHOW_IMPLICIT)
      }
    }
  }
}

private suspend fun PostDetailFragment.observeComments() {
  viewModel.cohortListItemsFlow.collect { comments ->
    if (getCohortAdapter().items.size <= 1) {
      args.commentId?.let { commentId ->
        scrollToCommentAfterDelay(commentId)
      }
    }
    // CohortPostItem entries stay and the new comments are appended, so one post plus 3 comments
    // gives 4 items.
    getCohortAdapter().apply { items.retainAll { it is CohortPostItem }; items.addAll(comments); notifyDataSetChanged() }
    (binding as? FragmentPostDetailBinding)?.let { binding ->
      binding.recyclerView.setBackgroundResource(
        if (comments.isEmpty()) android.R.color.transparent else R.color.tw_grey_50,
      )
    }
  }
}

private suspend fun PostDetailFragment.observeMentions() {
  viewModel.mentionsFlow.collect { mentions ->
    (binding as FragmentPostDetailBinding).mentionRv.setVisible(mentions.isNotEmpty())
    mentionsAdapter.mentions = mentions
  }
}
