/*
 * Forwards a non-null ErrorResult to the fragment's showError; null is ignored and other types
 * fail the cast.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.managers.ErrorResult

internal class ShowErrorHandler(private val post: PostDetailFragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val message = p1 as ErrorResult?
        if (message != null) {
            post.showError(message)
        }
    }
}
