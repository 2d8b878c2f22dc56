/*
 * One training log entry to send: id, weight and reps, each nullable and given explicitly.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ApiSendTrainingLogRecord (
    @SerializedName("id") val id: Int?,
    @SerializedName("weight") val weight: Float?,
    @SerializedName("reps") val reps: Int?
)
