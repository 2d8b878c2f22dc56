/*
 * JSON request body that nests the file description under "blob".
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiUploadMediaRequest(
    @SerializedName("blob") val blob: ApiUploadMediaRequestBlob,
)
