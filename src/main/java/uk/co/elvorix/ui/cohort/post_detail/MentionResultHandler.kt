/*
 * Applies an AddMentionResult to the mention field. It always clears the field, and for non-blank
 * text it sets the text and a selection clamped to the text length, so a blank result leaves the
 * field empty.
 */
package uk.co.elvorix.ui.cohort.post_detail

import kotlin.math.min
import uk.co.elvorix.ui.cohort.post_composer.PostComposerViewModel.Companion.AddMentionResult

internal class MentionResultHandler(private val post: PostDetailFragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val result = p1 as AddMentionResult?
        if (result != null) {
            post.binding!!.apply {
                mentionEt.text?.clear()

                if (!(result.text.isNullOrBlank())) {
                    mentionEt.setText(result.text)

                    // Example: a cursorPosition of 12 with text of length 7 clamps both start and
                    // end to 7, a collapsed cursor at the end. Without a cursorPosition, the
                    // field's own selection bounds are clamped instead.
                    val cursor = result.cursorPosition ?: mentionEt.selectionStart
                    val start = min(cursor, result.text!!.length)
                    val end = min((result.cursorPosition) ?: mentionEt.selectionEnd, result.text!!.length)
                    mentionEt.setSelection(start, end)
                }
            }
        }
    }
}
