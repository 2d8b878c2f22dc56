/*
 * Body of a training log save, nested in ApiSendTrainingLogRequest. It carries the date, the
 * workout id, the ids of log records to delete, and the sets to send.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

@Keep
data class ApiTrainingLogRequest(
    @SerializedName("date")
    val date: LocalDate,
    @SerializedName("workout_id")
    val workoutId: Int,
    @SerializedName("deleted_log_record_ids")
    val deletedLogRecords: List<Int>,
    @SerializedName("log_sets_attributes")
    val logSets: List<ApiSendTrainingLogSet>
)
