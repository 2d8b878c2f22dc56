/*
 * Ignores the given post and sets the view model's isUploading flag to true; nothing here resets
 * it.
 */
package uk.co.elvorix.ui.cohort.post_detail

import uk.co.elvorix.ui.cohort.list.model.CohortPostItem

internal class UploadingReference(
    private val viewModel: PostDetailViewModel,
) : (CohortPostItem) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") it: CohortPostItem) {
        viewModel.isUploading.value = true
    }

}
