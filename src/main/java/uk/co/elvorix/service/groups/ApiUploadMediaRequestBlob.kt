/*
 * Describes a file by name, content type, byte count and checksum; every field is required and
 * non-null.
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiUploadMediaRequestBlob(
    @SerializedName("filename") val fileName: String,
    @SerializedName("content_type") val contentType: String,
    @SerializedName("byte_size") val byteSize: Long,
    @SerializedName("checksum") val checksum: String,
)
