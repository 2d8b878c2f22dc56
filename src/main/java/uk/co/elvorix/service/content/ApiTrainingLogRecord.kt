/*
 * Holds one record of a log set as Gson reads it.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Reps and weight are nullable and default to null, so a record may carry neither value.
 */
@Keep
data class ApiTrainingLogRecord(
    @SerializedName("id")
    val id: Int,
    @SerializedName("position")
    val position: Int,
    @SerializedName("reps")
    val reps: Int? = null,
    @SerializedName("weight")
    val weight: Float? = null
)
