/*
 * Describes a paged list's position: current, previous and next page, plus entry and page totals.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The defaults describe an empty single page of 12 entries when the JSON omits keys.
 */
@Keep
data class ApiPagination(
    @field:SerializedName("previous_page") val previousPage: Int? = null,
    @field:SerializedName("current_page") val currentPage: Int = 1,
    @field:SerializedName("next_page") val nextPage: Int? = null,
    @field:SerializedName("total_entries") val totalEntries: Int = 0,
    @field:SerializedName("total_pages") val totalPages: Int = 1,
    @field:SerializedName("per_page") val perPage: Int = 12
)
