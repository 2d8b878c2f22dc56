/*
 * Builds an ApiPhotos with the lone photo placed between the pair's first and second entries; null
 * entries pass through unchanged.
 */
package uk.co.elvorix.storage.user

import uk.co.elvorix.service.content.ApiPhoto
import uk.co.elvorix.service.content.ApiPhotos

internal val buildApiPhotos: suspend (photos: Pair<ApiPhoto?, ApiPhoto?>, apiPhoto: ApiPhoto?) -> ApiPhotos =
    { photos, apiPhoto ->
        ApiPhotos(
            photos.first,
            apiPhoto,
            photos.second
        )
    }
