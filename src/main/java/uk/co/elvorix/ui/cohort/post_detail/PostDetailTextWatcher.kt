/*
 * Pushes every edit of the comment field into the fragment's view model, storing the full text and
 * the end offset of the changed span.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.text.Editable
import android.text.TextWatcher

class PostDetailTextWatcher(private val fragment: PostDetailFragment) : TextWatcher {

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.viewModel.commentText.value = text
        // Example: typing 3 characters at offset 5 stores 8, the position just after the inserted
        // text.
        fragment.viewModel.mentionEnd.value = start + count
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
