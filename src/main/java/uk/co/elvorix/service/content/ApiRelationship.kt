/*
 * Points to another record by its id and its type, both kept as strings.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ApiRelationship(
    @SerializedName("id") val id: String = "",
    @SerializedName("type") val type: String = ""
)
