/*
 * Target URL and required request headers for sending a file's bytes directly.
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiUploadMediaDirectUpload(
    @SerializedName("url") val url: String = "",
    @SerializedName("headers") val headers: Map<String, String> = emptyMap(),
)
