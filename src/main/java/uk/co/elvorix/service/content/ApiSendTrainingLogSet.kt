/*
 * One exercise set sent with a training log, serialized by Gson, with its records nested under
 * "log_records_attributes".
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike ApiTrainingLogSet, the id here may be null.
 */
@Keep
data class ApiSendTrainingLogSet(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("slot_id")
    val slotId: Int,
    @SerializedName("exercise_id")
    val exerciseId: Int,
    @SerializedName("notes")
    val notes: String?,
    @SerializedName("log_records_attributes")
    val logRecords: List<ApiSendTrainingLogRecord>
)
