/*
 * Appends one photos item to a date's dashboard items, choosing a URI for each of the front, side
 * and back photos and setting the click handler from the date.
 */
package uk.co.elvorix.ui.programme

import java.time.LocalDate
import uk.co.elvorix.model.PhotoType
import uk.co.elvorix.service.content.ApiPhotos
import uk.co.elvorix.ui.programme.list.DashboardItem
import uk.co.elvorix.ui.programme.list.PhotosItem

internal fun buildPhotosItems(
    dateAndItems: Pair<LocalDate, List<DashboardItem>>,
    photos: ApiPhotos,
    viewModel: ProgrammeViewModel
): List<DashboardItem> {
    val (date, items) = dateAndItems

    // Prefers the small thumbnail, then the large thumbnail, image URL and local URI; a missing
    // photo or all-null sources give null.
    val front = photos.front?.smallThumbnailUrl ?:
    photos.front?.largeThumbnailUrl ?: photos.front?.imageUrl ?: photos.front?.localUri
    val side = photos.side?.smallThumbnailUrl ?: photos.side?.largeThumbnailUrl ?:
    photos.side?.imageUrl ?: photos.side?.localUri
    val back = photos.back?.smallThumbnailUrl ?: photos.back?.largeThumbnailUrl ?:
    photos.back?.imageUrl ?: photos.back?.localUri

    // Photos can only be opened for today's entry
    val isToday = date == LocalDate.now()
    // Other dates get an empty lambda, so taps are ignored; today's taps emit the tapped photo
    // type to the photo picker.
    val onPhotoClick: (PhotoType) -> Unit =
        if (isToday) { type -> viewModel.photoPicker.emit(type) } else { ({ }) }

    return items + PhotosItem(
        frontUri = front,
        sideUri = side,
        backUri = back,
        onPhotoClick = onPhotoClick
    )
}
