/*
 * Lists where a user stands in relation to a course, read from lowercase snake_case JSON strings.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ApiUserStatus {
    @SerializedName("onboarding") ONBOARDING,
    @SerializedName("active_course") ACTIVE_COURSE,
    @SerializedName("future_course") FUTURE_COURSE,
    @SerializedName("no_active_course") NO_ACTIVE_COURSE
}
