/*
 * Signals busy around comment creation using the non-suspending tryEmit.
 */
package uk.co.elvorix.ui.cohort.post_detail

import android.text.Editable

internal suspend fun PostDetailViewModel.postComment(text: Editable) {
    isBusy.tryEmit(true)
    createComment(text)
    isBusy.tryEmit(false)
}
