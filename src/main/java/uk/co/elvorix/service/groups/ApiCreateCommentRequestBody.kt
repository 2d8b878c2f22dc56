/*
 * Holds the comment text, written to JSON under the key "body".
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiCreateCommentRequestBody(
    @SerializedName("body") val body: String,
)
