/*
 * Navigates the post detail fragment up on any non-null value; any failure is caught and logged
 * only when a Timber tree is planted.
 */
package uk.co.elvorix.ui.cohort.post_detail

import timber.log.Timber

internal class CloseFragmentHandler(private val post: PostDetailFragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (p1 != null) {
            try {
                post.navigateUp()
            } catch (t: Throwable) {
                if (Timber.treeCount > 0) Timber.e(t, "Could not close PostDetailFragment")
            }
        }
    }
}
