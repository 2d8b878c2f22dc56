/*
 * Click handler for the post detail fragment whose behaviour is picked by mode; posting reads the
 * mention field's text and launches a PostCommentBlock on Dispatchers.Default in the view model's
 * scope.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.view.View
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Null or blank text launches nothing, and a navigate-up failure is logged only when a Timber tree
 * is planted, never rethrown.
 */
class PostCommentClickListener(
    private val fragment: PostDetailFragment,
    private val mode: Int
) : View.OnClickListener {
    // Mode 0 posts the typed comment; any other mode closes the screen.
    override fun onClick(view: View) { when (mode) { 0 -> { val model = fragment.viewModel; val text = fragment.binding.mentionEt.text; if (!text.isNullOrBlank()) { model.viewModelScope.launch(Dispatchers.Default, block = PostCommentBlock(model, text)) } } else -> { try { fragment.navigateUp() } catch (throwable: Throwable) { if (Timber.treeCount > 0) Timber.e(throwable, "Could not close PostDetailFragment") } } } }
}
