/*
 * Maps a curriculum day's JSON id and date into two non-null fields.
 */
package uk.co.elvorix.service.content

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

@Keep
data class ApiCurriculumDay(

    @SerializedName("id")
    var id: Long,

    @SerializedName("date")
    var date: LocalDate
)
