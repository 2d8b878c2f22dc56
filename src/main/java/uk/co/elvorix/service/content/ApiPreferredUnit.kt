/*
 * Unit system read from the JSON strings "metric" and "us_imperial", each giving the label shown
 * after its lengths and weights.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class ApiPreferredUnit {
    @SerializedName("metric")
    METRIC,

    @SerializedName("us_imperial")
    IMPERIAL;

    /**
     * These labels only name the unit; no value is converted.
     */
    val lengthUnit: String
        get() = when (this) {
            METRIC -> "cm"
            IMPERIAL -> "in"
        }

    val weightUnit: String
        get() = when (this) {
            METRIC -> "kg"
            IMPERIAL -> "lbs"
        }
}
