package uk.co.elvorix.ui.photo_picker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uk.co.elvorix.service.content.ApiPhoto

// True when the photo has any non-blank remote or local source
fun Flow<ApiPhoto?>.hasPhoto() = this.map {
    // A null photo yields false, since every safe-call result is null.
    !it?.imageUrl.isNullOrBlank() ||
            !it?.largeThumbnailUrl.isNullOrBlank() ||
            !it?.smallThumbnailUrl.isNullOrBlank() ||
            !it?.localUri.isNullOrBlank()
}
