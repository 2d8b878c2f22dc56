/*
 * Dated body for one key lift: the slot, reps and weight are copied from the ApiKeyLift at
 * construction, and reps and weight may be null.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

@Keep
class ApiSendKeyLiftData(
    @SerializedName("date") val date: LocalDate,
    keyLift: ApiKeyLift
) {
    @SerializedName("slot_id")
    val slotId = keyLift.slotId

    @SerializedName("reps")
    val reps: Int? = keyLift.reps

    @SerializedName("weight")
    val weight: Float? = keyLift.weight
}
