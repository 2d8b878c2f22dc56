/*
 * Holds one graph as Gson reads it from JSON: a titled series with type and units, an optional
 * previous-period average and slot id, and optional lists of dated values and trend points. @Keep
 * stops shrinking from removing the members Gson fills. equals and hashCode use the same seven
 * fields, so equal graphs hash alike.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiGraph(
    @SerializedName("title")
    val title: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("units")
    val units: String,

    @SerializedName("previous_period_average")
    val previousPeriodAverage: Float?,

    @SerializedName("keylift_slot_id")
    val keyLiftSlotId: Int? = null,

    @SerializedName("values")
    val values: List<ApiGraphValue>? = null,

    @SerializedName("trend")
    val trend: List<ApiGraphValue>? = null,
) {
    // Only instances of exactly this class are equal; the average is compared by numeric value
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument gives a null javaClass here, so null is never equal.
        if (javaClass != other?.javaClass) return false

        other as ApiGraph

        if (title != other.title) return false
        if (type != other.type) return false
        if (units != other.units) return false
        if (previousPeriodAverage != other.previousPeriodAverage) return false
        if (keyLiftSlotId != other.keyLiftSlotId) return false
        if (values != other.values) return false
        if (trend != other.trend) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + units.hashCode()
        result = 31 * result + (previousPeriodAverage?.hashCode() ?: 0)
        // An Int hashes to itself, so a null slot id and slot id 0 add the same.
        result = 31 * result + (keyLiftSlotId ?: 0)
        result = 31 * result + (values?.hashCode() ?: 0)
        result = 31 * result + (trend?.hashCode() ?: 0)
        return result
    }
}
