/*
 * Lists the three photo angles: front, side and back.
 */
package uk.co.elvorix.model

import androidx.annotation.Keep

@Keep
enum class PhotoType {
    FRONT,
    SIDE,
    BACK
}
