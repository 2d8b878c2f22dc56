/*
 * Suspend function object that hands the Editable itself, not a string copy, to
 * PostDetailViewModel.postComment when a coroutine invokes it.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.text.Editable
import kotlinx.coroutines.CoroutineScope

/** Extracted coroutine block: posts the typed comment with the busy flag set around it. */
internal class PostCommentBlock(
    private val viewModel: PostDetailViewModel,
    private val text: Editable,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.postComment(text)
    }
}
