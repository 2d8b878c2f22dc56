/*
 * Names the three main goals, each matched by Gson against the snake_case string shown.
 */
package uk.co.elvorix.service.content

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ApiMainGoal {
    @SerializedName("fat_loss") FAT_LOSS,
    @SerializedName("muscle_gain") MUSCLE_GAIN,
    @SerializedName("maintenance") MAINTENANCE
}
