/*
 * Holds a note's text, tied to its exercise item through the item_id key.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiExerciseNote (
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("item_id")
    var exerciseItemId: Int = 0,
)
