/*
 * Video transcoding states; Gson reads each one from the lowercase string named in its annotation.
 */
package uk.co.elvorix.service.groups

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ApiTranscodingStatus {
    @SerializedName("submitted")
    SUBMITTED,

    /**
     * The JSON value "progressing" becomes PROCESSING.
     */
    @SerializedName("progressing")
    PROCESSING,

    @SerializedName("completed")
    COMPLETED,

    @SerializedName("cancelled")
    CANCELLED,

    @SerializedName("error")
    ERROR,

    @SerializedName("pending")
    PENDING,
}
