/*
 * Holds a stored log set as Gson reads it, linking the set's id to an exercise and a slot.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiTrainingLogSet(
    @SerializedName("id")
    val id: Int,
    @SerializedName("exercise_id")
    val exerciseId: Int,
    @SerializedName("slot_id")
    val slotId: Int
)
