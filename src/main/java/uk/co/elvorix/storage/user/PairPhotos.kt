/*
 * Bundles two optional photos into a Pair in argument order, the shape buildApiPhotos takes.
 */
package uk.co.elvorix.storage.user

import uk.co.elvorix.service.content.ApiPhoto

internal val pairPhotos: suspend (photo1: ApiPhoto?, photo2: ApiPhoto?) -> Pair<ApiPhoto?, ApiPhoto?> =
    { photo1, photo2 -> Pair(photo1, photo2) }
