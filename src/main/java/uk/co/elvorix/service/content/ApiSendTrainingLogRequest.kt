/*
 * Wraps a training log request under the "training_log" key for Gson serialization.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiSendTrainingLogRequest(
    @SerializedName("training_log")
    val trainingLog: ApiTrainingLogRequest
)
