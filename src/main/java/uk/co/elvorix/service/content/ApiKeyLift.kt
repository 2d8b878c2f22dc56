/*
 * A key lift: its slot id, which defaults to 0 when left out in Kotlin, plus an optional title,
 * reps and weight.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiKeyLift(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("slot_id")
    val slotId: Int = 0,

    @SerializedName("reps")
    val reps: Int? = null,

    @SerializedName("weight")
    val weight: Float? = null
)
