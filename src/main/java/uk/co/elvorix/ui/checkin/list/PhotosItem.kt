/*
 * Model of the weekly photos page, carrying the three photo sources and the two callbacks that its
 * click listener calls.
 */
package uk.co.elvorix.ui.checkin.list

import uk.co.elvorix.model.PhotoType

/**
 * The weekly progress photos page: the three photo sources (remote or local, null when unset), the
 * picker callback for a photo slot and the callback of the continue button.
 */
data class PhotosItem(
    val frontUrl: String?,
    val sideUrl: String?,
    val backUrl: String?,
    val openPhotoPicker: (PhotoType) -> Unit,
    val onSkip: () -> Unit,
) : CheckInFlowItem {
    /**
     * A fixed id, so every instance of this page has the same id whatever its photos.
     */
    override val id: String = "weekly_photos"

    /**
     * The Uri getters return the same strings as the Url fields; both names read one source.
     */
    val frontUri: String? get() = frontUrl
    val sideUri: String? get() = sideUrl
    val backUri: String? get() = backUrl
}
