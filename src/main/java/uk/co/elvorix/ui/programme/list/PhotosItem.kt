/*
 * Carries the front, side and back photo URIs for the dashboard photos row, any of which may be
 * null. It also holds a handler that receives the PhotoType that was tapped. The id is fixed to
 * "photos".
 */
package uk.co.elvorix.ui.programme.list

import uk.co.elvorix.model.PhotoType

data class PhotosItem(
    val frontUri: String?,
    val sideUri: String?,
    val backUri: String?,
    @JvmField
    val onPhotoClick: (PhotoType) -> Unit
) : DashboardItem {
    override val id: String = "photos"

    // onPhotoClick is left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PhotosItem

        if (frontUri != other.frontUri) return false
        if (sideUri != other.sideUri) return false
        if (backUri != other.backUri) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null URI hashes to 0, and hashing covers the same fields as equals, so equal items
        // always share a hash code.
        var result = frontUri?.hashCode() ?: 0
        result = 31 * result + (sideUri?.hashCode() ?: 0)
        result = 31 * result + (backUri?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }
}
