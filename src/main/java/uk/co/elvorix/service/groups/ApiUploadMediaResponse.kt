/*
 * Reply carrying a signed ID and the direct-upload target; empty defaults keep every field
 * non-null when the object is built without them.
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiUploadMediaResponse(
    @SerializedName("content_type") val contentType: String = "",
    @SerializedName("signed_id") val signedId: String = "",
    @SerializedName("direct_upload") val directUpload: ApiUploadMediaDirectUpload = ApiUploadMediaDirectUpload(),
)
